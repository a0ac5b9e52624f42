/*
 * Turns observed AppEvent values into snackbars on the activity's main layout, and the mode
 * chooses the kind. A non-empty event disables the main controls, shows its snackbar and relies on
 * an attached callback to enable them again on dismiss. Mode 3 instead resets the repository
 * session. Every branch ignores a null value and consumes the event only after its work succeeds,
 * and it swallows any exception, which leaves the event unconsumed.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import snackbar.Snackbar;

import events.AppEvent;
import app.viewmodel.EventConsumer;
import app.repository.AppRepository;

import threads.server.MainActivity;
import threads.server.R;

public final class SnackbarObserver implements Observer {
    /**
     * 0 is the settings prompt, 1 a delete with revert, 2 and 4 an OK message, 3 a session reset,
     * and any other value a short message.
     */
    public final int mode;
    public final MainActivity activity;
    public final EventConsumer eventConsumer;

    public SnackbarObserver(MainActivity mainActivity, EventConsumer eventConsumer, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.eventConsumer = eventConsumer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0: {
                AppEvent appEvent = (AppEvent) obj;
                if (appEvent != null) {
                    try {
                        String content = appEvent.content;
                        // An empty content shows nothing but still consumes the event.
                        if (!content.isEmpty()) {
                            // LENGTH_INDEFINITE stays until the action or a dismiss.
                            Snackbar snackbar = Snackbar.make(mainActivity.mainLayout, content, Snackbar.LENGTH_INDEFINITE);
                            SettingsAction settingsAction = new SettingsAction();
                            snackbar.setAction(snackbar.context.getText(R.string.settings), settingsAction);
                            // Controls are disabled before show and enabled again by
                            // SnackbarCallback mode 0 when the snackbar is dismissed.
                            mainActivity.stateModel.setControlsEnabled(false);
                            snackbar.addCallback(new SnackbarCallback(mainActivity, 0));
                            snackbar.show();
                        }
                        eventConsumer.consume(appEvent);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            }
            case 1: {
                AppEvent appEvent = (AppEvent) obj;
                if (appEvent != null) {
                    try {
                        String content = appEvent.content;
                        if (!content.isEmpty()) {
                            // Content is a bracketed id list: "[4, 7, 9]" becomes "4, 7, 9",
                            // splits into three parts and parses to {4, 7, 9}. "[]" leaves one
                            // empty part, and any part that is not a number throws, so no snackbar
                            // appears and the event stays unconsumed.
                            String[] split = content.replace("[", "").replace("]", "").trim().split(",");
                            long[] ids = new long[split.length];
                            for (int index = 0; index < split.length; index++) {
                                ids[index] = Long.parseLong(split[index].trim());
                            }
                            // One id gives the single-file text; three ids give "3 " followed by
                            // the plural text.
                            String message = split.length == 1 ? mainActivity.getString(R.string.delete_file) : split.length + " " + mainActivity.getString(R.string.delete_files);
                            // The flag starts true, meaning delete on dismiss. RevertClickListener
                            // clears it, and DeleteSnackbarCallback reads it to decide whether to
                            // start the deletion.
                            AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                            // LENGTH_LONG gives the user a short window to revert.
                            Snackbar snackbar = Snackbar.make(mainActivity.mainLayout, message, Snackbar.LENGTH_LONG);
                            snackbar.setAction(mainActivity.getString(R.string.revert_operation), new RevertClickListener(mainActivity, atomicBoolean, ids, snackbar));
                            snackbar.addCallback(new DeleteSnackbarCallback(mainActivity, atomicBoolean, ids));
                            // Controls stay disabled until DeleteSnackbarCallback re-enables them
                            // on dismiss, whether or not the delete goes ahead.
                            mainActivity.stateModel.setControlsEnabled(false);
                            snackbar.show();
                        }
                        eventConsumer.consume(appEvent);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            }
            case 2: {
                AppEvent appEvent = (AppEvent) obj;
                if (appEvent != null) {
                    try {
                        String content = appEvent.content;
                        if (!content.isEmpty()) {
                            Snackbar snackbar = Snackbar.make(mainActivity.mainLayout, content, Snackbar.LENGTH_INDEFINITE);
                            // The OK action dismisses the snackbar with the manual event, and
                            // SnackbarCallback mode 1 re-enables the controls.
                            SnackbarActionListener snackbarActionListener = new SnackbarActionListener(snackbar, 0);
                            snackbar.setAction(snackbar.context.getText(android.R.string.ok), snackbarActionListener);
                            snackbar.addCallback(new SnackbarCallback(mainActivity, 1));
                            mainActivity.stateModel.setControlsEnabled(false);
                            snackbar.show();
                        }
                        eventConsumer.consume(appEvent);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            }
            case 3: {
                AppEvent appEvent = (AppEvent) obj;
                if (appEvent != null) {
                    try {
                        // No snackbar here: the event only triggers a reset of the repository's
                        // session, even when its content is empty.
                        AppRepository.getInstance(mainActivity.getApplicationContext()).session.reset();
                        eventConsumer.consume(appEvent);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            }
            case 4: {
                AppEvent appEvent = (AppEvent) obj;
                if (appEvent != null) {
                    try {
                        String content = appEvent.content;
                        if (!content.isEmpty()) {
                            Snackbar snackbar = Snackbar.make(mainActivity.mainLayout, content, Snackbar.LENGTH_INDEFINITE);
                            // Same as mode 2 apart from the listener and callback modes, and both
                            // of those behave the same as the ones used there.
                            SnackbarActionListener snackbarActionListener = new SnackbarActionListener(snackbar, 1);
                            snackbar.setAction(snackbar.context.getText(android.R.string.ok), snackbarActionListener);
                            snackbar.addCallback(new SnackbarCallback(mainActivity, 2));
                            mainActivity.stateModel.setControlsEnabled(false);
                            snackbar.show();
                        }
                        eventConsumer.consume(appEvent);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            }
            default: {
                AppEvent appEvent = (AppEvent) obj;
                if (appEvent != null) {
                    try {
                        String content = appEvent.content;
                        if (!content.isEmpty()) {
                            // A short message with no action.
                            Snackbar snackbar = Snackbar.make(mainActivity.mainLayout, content, Snackbar.LENGTH_SHORT);
                            // With no action, only the dismiss of the snackbar itself, reported to
                            // SnackbarCallback mode 3, re-enables the controls.
                            snackbar.addCallback(new SnackbarCallback(mainActivity, 3));
                            mainActivity.stateModel.setControlsEnabled(false);
                            snackbar.show();
                        }
                        eventConsumer.consume(appEvent);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            }
        }
    }
}
