/*
 * Receives the results of two kinds of activity launches for MainActivity, and the mode picks
 * which kind. In mode 0 the result is a Boolean permission answer. A grant starts DaemonService in
 * the foreground with the ACTION_START_SERVICE action, and a refusal posts a PERMISSION event with
 * the denial text on the EventBus. In any other mode the result is an ActivityResult from a file
 * pick. Each picked URI is checked for read permission and then validity, and
 * UploadFolderWorker.upload queues it under the parent id held in the activity's stateModel.
 */
package app.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import events.AppEvent;
import events.EventBus;
import app.repository.AppRepository;

import threads.server.MainActivity;
import threads.server.R;
import threads.server.services.DaemonService;
import threads.server.work.UploadFolderWorker;

public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult: 0 for the permission answer, any other value for a
     * file pick result.
     */
    public final int mode;
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                // The unboxing sits outside any try, so this mode expects a non-null Boolean.
                Boolean granted = (Boolean) obj;
                if (granted) {
                    Context applicationContext = mainActivity.getApplicationContext();
                    // A failure to start the service is swallowed, and the user sees no error.
                    try {
                        Intent intent = new Intent(applicationContext, DaemonService.class);
                        intent.setAction("ACTION_START_SERVICE");
                        applicationContext.startForegroundService(intent);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                } else {
                    EventBus eventBus = EventBus.getInstance(mainActivity.getApplicationContext());
                    String message = mainActivity.getString(R.string.permission_notification_denied);
                    eventBus.post(new AppEvent("PERMISSION", message));
                    return;
                }
            default:
                ActivityResult result = (ActivityResult) obj;
                // Cancelled picks do nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    try {
                        // A successful result with no Intent throws here and lands in the empty
                        // catch, so it does nothing.
                        Objects.requireNonNull(intent);
                        // Multi-select results arrive as ClipData; when it is present the single
                        // data URI is never looked at, even if the clip has no items.
                        if (intent.getClipData() != null) {
                            ClipData clipData = intent.getClipData();
                            int itemCount = clipData.getItemCount();
                            if (itemCount > 0) {
                                // Items are handled in order and the first rejected URI ends the
                                // loop: with items A, B, C where B lacks read permission, A is
                                // already queued for upload, the permission error is shown, and C
                                // is never checked.
                                for (int index = 0; index < itemCount; index++) {
                                    Uri uri = clipData.getItemAt(index).getUri();
                                    if (!AppRepository.hasReadPermission(mainActivity.getApplicationContext(), uri)) {
                                        EventBus.getInstance(mainActivity.getApplicationContext()).error(mainActivity.getString(R.string.file_has_no_read_permission));
                                        return;
                                    }
                                    if (AppRepository.isInvalidUri(mainActivity.getApplicationContext(), uri)) {
                                        EventBus.getInstance(mainActivity.getApplicationContext()).error(mainActivity.getString(R.string.file_not_valid));
                                        return;
                                    }
                                    UploadFolderWorker.upload(mainActivity.getApplicationContext(), mainActivity.stateModel.getParentId(), uri);
                                }
                                return;
                            }
                            return;
                        }
                        Uri data = intent.getData();
                        if (data != null) {
                            // A single pick runs the same two checks as the clip items, permission
                            // first and then validity, and either reports one error or queues one
                            // upload.
                            if (AppRepository.hasReadPermission(mainActivity.getApplicationContext(), data)) {
                                if (AppRepository.isInvalidUri(mainActivity.getApplicationContext(), data)) {
                                    EventBus.getInstance(mainActivity.getApplicationContext()).error(mainActivity.getString(R.string.file_not_valid));
                                } else {
                                    UploadFolderWorker.upload(mainActivity.getApplicationContext(), mainActivity.stateModel.getParentId(), data);
                                }
                                return;
                            }
                            EventBus.getInstance(mainActivity.getApplicationContext()).error(mainActivity.getString(R.string.file_has_no_read_permission));
                        }
                    } catch (Throwable ignored) {
                    }
                }
                return;
        }
    }
}
