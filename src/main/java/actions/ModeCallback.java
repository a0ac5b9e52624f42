/*
 * Drives the contextual action bar of the files list. Creating the mode adds one delete item that
 * is always shown. A click on any item deletes the fragment's selected entries and finishes the
 * mode. Finishing clears the fragment's selection, list choices and actionMode field, so a new
 * mode can start. The fragment owns all of this state; the callback only reads and resets it.
 */
package actions;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import threads.server.R;
import threads.server.fragments.FilesFragment;

/**
 * The action mode of the files list while items are selected: its delete item deletes them;
 * closing it clears the selection.
 */
public final class ModeCallback implements ActionMode.Callback {
    public final FilesFragment fragment;

    public ModeCallback(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, R.id.delete, Menu.NONE, R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu did not change, since the single item is added once
        // at creation.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The clicked item is not checked, because delete is the only item in the menu.
        fragment.deleteSelected();
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.selection.selected.clear();
        fragment.list.clearChoices();
        fragment.list.invalidateViews();
        fragment.actionMode = null;
    }
}
