package actions;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import threads.server.fragments.FilesFragment;

/**
 * The action mode of the files list while items are selected; closing it clears the selection.
 */
public final class ModeCallback implements ActionMode.Callback {
    public final FilesFragment fragment;

    public ModeCallback(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.selection.selected.clear();
        fragment.actionMode = null;
    }
}
