package threads.server.work;

import android.content.Context;
import android.net.Uri;

import app.transfer.FileUploadTask;
import workapi.Worker;
import workruntime.WorkScheduler;

/**
 * Imports picked files into the folder parentId; the base of the import workers, whose progress
 * UploadProgressNotifier shows.
 */
public abstract class UploadFolderWorker extends Worker {
    public UploadFolderWorker(Context context) {
        super(context);
    }

    public static void upload(Context context, long parentId, Uri uri) {
        // Runs on the scheduler's executor rather than as queued work, with the time at which the
        // upload was requested.
        WorkScheduler.getInstance(context).executor.execute(new FileUploadTask(context, uri, parentId, System.currentTimeMillis()));
    }
}
