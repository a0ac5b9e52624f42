package threads.server.work;

import android.content.Context;

import workapi.Worker;

/**
 * Imports the content of one stored file row into the block store.
 */
public class UploadFileWorker extends Worker {
    public UploadFileWorker(Context context) {
        super(context);
    }

    public static void enqueue(Context context, long idx) {
        throw new UnsupportedOperationException("Uploading files is a later job");
    }

    @Override
    public void doWork() {
        throw new UnsupportedOperationException("Uploading files is a later job");
    }
}
