// Stand-in for androidx.lifecycle.LiveData: holds a value (mData, NOT_SET when unset) and delivers each new value to its observers;
// values posted from other threads are set on the main thread, only the latest of those pending.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LiveData<T> {
    static final Object NOT_SET = new Object();
    volatile Object mData = NOT_SET;
    Object pending = NOT_SET;
    final List<Observer<? super T>> observers = new CopyOnWriteArrayList<>();

    public LiveData() {
    }

    public LiveData(T value) {
        mData = value;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = mData;
        return value == NOT_SET ? null : (T) value;
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.contains(observer)) return;
        observers.add(observer);
        if (observers.size() == 1) onActive();
        if (mData != NOT_SET) observer.onChanged(getValue());
    }

    public void removeObserver(Observer<? super T> observer) {
        if (observers.remove(observer) && observers.isEmpty()) onInactive();
    }

    public boolean hasActiveObservers() {
        return !observers.isEmpty();
    }

    /**
     * There is no main-thread check here, while AndroidX's setValue throws IllegalStateException
     * when called off the main thread.
     */
    protected void setValue(T value) {
        mData = value;
        for (Observer<? super T> observer : observers) observer.onChanged(value);
    }

    /** Sets the value on the main thread; of the values posted before it runs, only the latest is set. */
    @SuppressWarnings("unchecked")
    protected void postValue(T value) {
        boolean post;
        synchronized (observers) {
            post = pending == NOT_SET;
            pending = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Object latest;
                synchronized (observers) {
                    latest = pending;
                    pending = NOT_SET;
                }
                setValue((T) latest);
            });
        }
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
