// Stand-in for Room's RoomTrackingLiveData: while observed, re-runs its query off the main thread whenever its tables change.
package room;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import a1.j_2;
import a1.m_2;

public final class TrackingLiveData<T> extends LiveData<T> {
    /**
     * One thread serves every instance, whereas Room runs these queries on the database's query or
     * transaction executor.
     */
    static final Executor executor = Executors.newSingleThreadExecutor();
    public final m_2 tracker;
    public final Callable<T> compute;
    public final j_2 observer;
    final AtomicBoolean invalid = new AtomicBoolean();
    final Handler main = new Handler(Looper.getMainLooper());

    public TrackingLiveData(m_2 tracker, String[] tables, Callable<T> compute) {
        this.tracker = tracker;
        this.compute = compute;
        observer = new j_2(tables) {
            @Override
            public void onInvalidated(Set<String> invalidated) {
                // as in Room, the invalidation is handled on the main thread, after the values posted before it
                main.post(TrackingLiveData.this::refresh);
            }
        };
    }

    // Queues a query only when none is pending; a change during the query runs it once more.
    void refresh() {
        if (!invalid.compareAndSet(false, true)) return;
        executor.execute(() -> {
            try {
                boolean computed = false;
                T value = null;
                while (invalid.compareAndSet(true, false)) {
                    computed = true;
                    value = compute.call();
                }
                if (computed) postValue(value);
            } catch (Exception e) {
                throw new RuntimeException("Exception while computing database live data.", e);
            }
        });
    }

    @Override
    protected void onActive() {
        tracker.addObserver(observer);
        refresh();
    }

    @Override
    protected void onInactive() {
        tracker.removeObserver(observer);
    }
}
