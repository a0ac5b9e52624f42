// Stand-in for androidx.lifecycle.LiveData: holds a value (field e, k when unset) and delivers each new value to its observers.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LiveData<T> {
    public static final Object k = new Object();
    public volatile Object e = k;
    final List<Observer<? super T>> observers = new CopyOnWriteArrayList<>();

    public LiveData() {
    }

    public LiveData(T value) {
        e = value;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = e;
        return value == k ? null : (T) value;
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.contains(observer)) return;
        observers.add(observer);
        if (observers.size() == 1) onActive();
        if (e != k) observer.onChanged(getValue());
    }

    public void removeObserver(Observer<? super T> observer) {
        if (observers.remove(observer) && observers.isEmpty()) onInactive();
    }

    public boolean hasActiveObservers() {
        return !observers.isEmpty();
    }

    protected void setValue(T value) {
        e = value;
        for (Observer<? super T> observer : observers) observer.onChanged(value);
    }

    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
