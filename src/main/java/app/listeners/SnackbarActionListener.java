package app.listeners;

import android.view.View;

import snackbar.Snackbar;

/**
 * Both modes dismiss the snackbar the same way; event 3 matches the code used by the revert
 * action.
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
        int mode = this.mode;
        Snackbar snackbar = this.snackbar;
        switch (mode) {
            case 0:
                // Dismissing fires the snackbar callbacks, which re-enable the controls.
                snackbar.dispatchDismiss(3);
                return;
            default:
                snackbar.dispatchDismiss(3);
                return;
        }
    }
}
