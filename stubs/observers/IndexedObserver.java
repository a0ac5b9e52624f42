// Stand-in for androidx.lifecycle's merged Transformations observers; kind 3 is switchMap: each parentId change swaps the FileInfoViewModel's files source.
package observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.viewmodel.FileInfoViewModel;
import app.viewmodel.RecentFilesSource;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IndexedObserver implements Observer {
    public final int kind;
    public final Object target;
    public LiveData source;

    public IndexedObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 3) throw new UnsupportedOperationException("IndexedObserver kind " + kind);
        FileInfoViewModel viewModel = (FileInfoViewModel) target;
        LiveData next = (LiveData) new RecentFilesSource(viewModel).apply(value);
        if (next == source) return;
        if (source != null) viewModel.files.removeSource(source);
        source = next;
        if (next != null) viewModel.files.addSource(next, viewModel.files::setValue);
    }
}
