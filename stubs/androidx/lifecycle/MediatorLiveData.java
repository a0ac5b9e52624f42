// Stand-in for androidx.lifecycle.MediatorLiveData: observes its sources while it has observers of its own.
package androidx.lifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MediatorLiveData<T> extends MutableLiveData<T> {
    final Map<LiveData, Observer> sources = new ConcurrentHashMap<>();

    public <S> void addSource(LiveData<S> source, Observer<? super S> onChanged) {
        // Re-adding a source with another observer is ignored; AndroidX throws
        // IllegalArgumentException.
        if (sources.putIfAbsent(source, onChanged) == null && hasActiveObservers()) source.observeForever(onChanged);
    }

    public <S> void removeSource(LiveData<S> source) {
        Observer observer = sources.remove(source);
        if (observer != null) source.removeObserver(observer);
    }

    @Override
    protected void onActive() {
        sources.forEach(LiveData::observeForever);
    }

    @Override
    protected void onInactive() {
        sources.forEach(LiveData::removeObserver);
    }
}
