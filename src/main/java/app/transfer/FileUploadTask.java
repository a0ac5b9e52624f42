/*
 * Reads the name, MIME type and size of the content behind a Uri, stores a file record under the
 * given parent through the repository, and passes the value storeFile returns to
 * UploadFileWorker.enqueue. Any Throwable from these steps is caught and posted to the event bus
 * as a file-not-found error.
 */
package app.transfer;

import android.content.Context;
import android.net.Uri;

import app.repository.AppRepository;
import events.EventBus;
import threads.server.R;
import threads.server.work.UploadFileWorker;

public final class FileUploadTask implements Runnable {

    public final Context context;
    public final Uri uri;
    public final long parent;

    public FileUploadTask(Context context, Uri uri, long parent, long timestamp) {
        this.context = context;
        this.uri = uri;
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            AppRepository repository = AppRepository.getInstance(context);

            String filename = AppRepository.getFileName(context, uri);

            String mimeType = context.getContentResolver().getType(uri);
            // A null type from the content resolver falls back to the generic binary type.
            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }
            long size = AppRepository.getFileSize(context, uri);

            UploadFileWorker.enqueue(context, repository.storeFile(parent, size, uri, mimeType, filename, null));

        } catch (Throwable e) {
            EventBus.getInstance(context).error(context.getString(R.string.file_not_found));
        }
    }
}
