package threads.server.work;

import android.content.Context;
import android.net.Uri;

import workapi.Worker;

/**
 * Imports picked files into the folder parentId.
 */
public class UploadFolderWorker extends Worker {
    public UploadFolderWorker(Context context) {
        super(context);
    }

    public static void upload(Context context, long parentId, Uri uri) {
        throw new UnsupportedOperationException("Uploading files is a later job");
    }

    @Override
    public void doWork() {
        throw new UnsupportedOperationException("Uploading files is a later job");
    }
}
