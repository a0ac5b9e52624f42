/*
 * Undoes a pending delete when the snackbar's revert action is clicked. It shares the pending flag
 * and ids with DeleteSnackbarCallback, and clearing the flag here makes that callback skip its
 * deletion thread. Task 16 then runs on a new thread for the same ids.
 */
package app.listeners;

import android.view.View;

import files.FileStorage;
import app.tasks.TaskRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

import snackbar.Snackbar;

import threads.server.MainActivity;

public final class RevertClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AtomicBoolean pending;
    public final long[] ids;
    public final Snackbar snackbar;

    public RevertClickListener(MainActivity mainActivity, AtomicBoolean atomicBoolean, long[] ids, Snackbar snackbar) {
        this.activity = mainActivity;
        this.pending = atomicBoolean;
        this.ids = ids;
        this.snackbar = snackbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AtomicBoolean atomicBoolean = this.pending;
        MainActivity mainActivity = this.activity;
        try {
            // The flag is cleared before the dismiss below, so the shared callback already sees
            // false. A failure here is swallowed and the snackbar is still dismissed.
            atomicBoolean.set(false);
            FileStorage fileStorage = FileStorage.getInstance(mainActivity.getApplicationContext());
            new Thread(new TaskRunnable(fileStorage, 16, ids)).start();
        } catch (Throwable ignored) {
        }
        this.snackbar.dispatchDismiss(Snackbar.DISMISS_EVENT_MANUAL);
    }
}
