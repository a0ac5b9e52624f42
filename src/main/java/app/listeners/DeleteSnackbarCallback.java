package app.listeners;

import app.tasks.TaskRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

import snackbar.BottomBarCallback;

import threads.server.MainActivity;

/**
 * Carries out the delete when the snackbar closes unless the revert action cleared the shared
 * flag.
 */
public final class DeleteSnackbarCallback extends BottomBarCallback {
    public final MainActivity activity;
    public final AtomicBoolean pending;
    public final long[] ids;

    public DeleteSnackbarCallback(MainActivity mainActivity, AtomicBoolean atomicBoolean, long[] ids) {
        this.activity = mainActivity;
        this.pending = atomicBoolean;
        this.ids = ids;
    }

    @Override // snackbar.BottomBarCallback
    public final void onDismissed(int event, Object bar) {
        // delete only if the user did not revert
        if (this.pending.get()) {
            // Runs off the main thread, on a thread that ends with the deletion.
            new Thread(new TaskRunnable(this, 17, this.ids)).start();
        }
        // Runs on every dismissal so the controls never stay disabled.
        this.activity.stateModel.setControlsEnabled(true);
    }
}
