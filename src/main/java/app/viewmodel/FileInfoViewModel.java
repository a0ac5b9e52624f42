/*
 * View model holding listing state: parentId, starting at 0, a visible flag for controls, and
 * files, a MediatorLiveData with an IndexedObserver attached to parentId. A change made through
 * setParentId reaches that observer only while files itself has an active observer.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import files.FileStorage;

import observers.IndexedObserver;

import java.util.Objects;

import threads.server.core.files.FileInfoDatabase;

public final class FileInfoViewModel extends AndroidViewModel {
    public final FileInfoDatabase database;

    // follows parentId through its observer
    public final MediatorLiveData files = new MediatorLiveData();

    public final MutableLiveData<Boolean> visible = new MutableLiveData<>(true);

    public final MutableLiveData<Long> parentId = new MutableLiveData<>(0L);

    public FileInfoViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        database = FileStorage.getInstance(context).database;


        files.addSource(parentId, new IndexedObserver(3, this));
    }


    public final void setParentId(long id) {
        parentId.setValue(id);
    }

    public final long getParentId() {
        // an unset value reads as null
        Long id = parentId.getValue();
        // parentId starts at 0L and setParentId stores a boxed primitive, so null comes only from
        // setting the public field to null; requireNonNull then throws NullPointerException before
        // the unboxing return.
        Objects.requireNonNull(id);
        return id;
    }

    public final void setControlsEnabled(boolean enabled) {
        visible.setValue(enabled);
    }
}
