package app.listeners;

import android.view.View;

import snackbar.Snackbar;

/**
 * Both modes dismiss the snackbar the same way, with the event the revert action uses.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    public final int mode;
    public final Snackbar snackbar;

    public SnackbarActionListener(Snackbar snackbar, int mode) {
        this.mode = mode;
        this.snackbar = snackbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Dismissing fires the snackbar callbacks, which re-enable the controls.
                snackbar.dispatchDismiss(Snackbar.DISMISS_EVENT_MANUAL);
                return;
            default:
                snackbar.dispatchDismiss(Snackbar.DISMISS_EVENT_MANUAL);
                return;
        }
    }
}
