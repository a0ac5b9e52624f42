/*
 * Mirrors upload progress into an Android notification and reports cancellation from the worker.
 * Each setProgress call writes the fixed "done/total" subtext and title into the shared builder,
 * sets a determinate bar on a 0–100 scale, and reposts under the same id, so the notification
 * updates in place rather than stacking.
 */
package app.upload.notify;

import android.app.Notification;
import android.app.NotificationManager;

import progress.Progress;

import threads.server.work.UploadFolderWorker;

public final class UploadProgressNotifier implements Progress {
    public final UploadFolderWorker worker;
    public final int done;
    public final int total;
    public final String title;
    public final Notification.Builder builder;
    public final NotificationManager manager;
    public final int notificationId;

    public UploadProgressNotifier(UploadFolderWorker worker,
                                  Notification.Builder builder,
                                  int done, int total, String title,
                                  NotificationManager manager, int notificationId) {
        this.worker = worker;
        this.builder = builder;
        this.done = done;
        this.total = total;
        this.title = title;
        this.manager = manager;
        this.notificationId = notificationId;
    }

    @Override
    public void setProgress(int percent) {
        builder.setSubText(done + "/" + total)
                .setContentTitle(title)
                .setProgress(100, percent, false);

        manager.notify(notificationId, builder.build());
    }


    @Override
    public boolean isCancelled() {
        // Reports cancelled exactly when the worker has been stopped.
        return worker.isStopped();
    }
}
