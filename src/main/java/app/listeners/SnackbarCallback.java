/*
 * Re-enables the main controls when a snackbar goes away. SnackbarObserver disables the controls
 * before showing each of its settings, OK and short snackbars, and attaches this callback with
 * modes 0 to 3. Every mode here does the same thing, so onDismissed ends with the controls enabled
 * whatever the dismiss event.
 */
package app.listeners;

import snackbar.BottomBarCallback;

import threads.server.MainActivity;

public final class SnackbarCallback extends BottomBarCallback {
    public final int mode;
    public final MainActivity activity;

    public SnackbarCallback(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // snackbar.BottomBarCallback
    public final void onDismissed(int event, Object bar) {
        switch (this.mode) {
            case 0:
                enableControls();
                return;
            case 1:
                enableControls();
                return;
            case 2:
                enableControls();
                return;
            default:
                enableControls();
                return;
        }
    }

    /**
     * Public, so it can also be called outside a dismiss; it sets the same enabled state for every
     * mode.
     */
    public final void enableControls() {
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                mainActivity.stateModel.setControlsEnabled(true);
                return;
            case 1:
                mainActivity.stateModel.setControlsEnabled(true);
                return;
            case 2:
                mainActivity.stateModel.setControlsEnabled(true);
                return;
            default:
                mainActivity.stateModel.setControlsEnabled(true);
                return;
        }
    }
}
