/*
 * Adapts two kinds of target to StateObserver callbacks. Kind 1 holds a FilesFragment and keeps
 * its action mode in step with its selection. Kind 0 holds a TaskDispatcher and runs its ready
 * listeners on flush. refreshState and onResume run the same selection logic for kind 1, and flush
 * acts only for kind 0.
 */
package app.scheduler;

import actions.ModeCallback;

import app.tasks.HostActivity;

import mode.ModeHandle;

import threads.server.fragments.FilesFragment;

public final class RefreshTask extends StateObserver {

    /**
     * Chooses the behaviour: 1 means target is a FilesFragment and 0 means a TaskDispatcher; the
     * casts below fail if target is of the other type.
     */
    public final int kind;

    public final Object target;

    public RefreshTask(int kind, Object target) {
        super();

        this.kind = kind;
        this.target = target;
    }

    @Override
    public void refreshState() {
        switch (kind) {
            case 1:
                FilesFragment filesFragment = (FilesFragment) target;
                // With nothing selected, any open mode is finished. With a selection and no mode,
                // one is started through the host activity, and the handle stored on the fragment
                // is reused on later calls.
                if (!filesFragment.selection.hasSelection()) {
                    ModeHandle actionMode = filesFragment.actionMode;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                } else if (filesFragment.actionMode == null) {
                    filesFragment.actionMode = ((HostActivity) filesFragment.requireActivity()).startMode(
                            new ModeCallback(filesFragment));
                }

                if (filesFragment.actionMode != null) {
                    // The title is the selected count, so three selected items give "3".
                    filesFragment.actionMode.setTitle("" + filesFragment.selection.selected.size());
                }
            case 0:
        }
    }

    @Override
    public void flush() {
        // Only kind 0 reacts here; kind 1 has nothing to flush.
        switch (kind) {
            case 0:
                ((TaskDispatcher) target).runReady();
        }
    }

    @Override
    public void onResume() {
        switch (kind) {
            case 1:
                FilesFragment filesFragment = (FilesFragment) target;
                if (!filesFragment.selection.hasSelection()) {
                    ModeHandle actionMode = filesFragment.actionMode;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                } else if (filesFragment.actionMode == null) {
                    filesFragment.actionMode = ((HostActivity) filesFragment.requireActivity()).startMode(
                            new ModeCallback(filesFragment));
                }

                if (filesFragment.actionMode != null) {
                    filesFragment.actionMode.setTitle("" + filesFragment.selection.selected.size());
                }
                break;
            case 0:
        }
    }
}
