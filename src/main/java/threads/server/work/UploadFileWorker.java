/*
 * enqueue schedules a one-time work request that carries a row idx. doWork loads that row, streams
 * its content URI through a ChunkSource into FileNodeCreator, and then writes the root cid bytes
 * and the bytes actually read back through setContent. UploadProgressNotifier shows progress under
 * a notification whose id is the idx cast to int, and finally cancels that id in every outcome.
 * Any Throwable along the way posts the file-not-found error instead of escaping.
 */
package threads.server.work;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;

import app.dag.FileNodeCreator;
import app.repository.AppRepository;
import app.upload.notify.UploadProgressNotifier;
import core.ChunkSource;
import elnedor.Cid;
import events.EventBus;
import files.FileDaoImpl;
import files.FileInfo;
import files.FileStorage;
import threads.server.R;
import workapi.OneTimeRequestBuilder;
import workruntime.WorkScheduler;

/**
 * Imports the content of one stored file row into the block store and stores its root cid and
 * size on the row.
 */
public class UploadFileWorker extends UploadFolderWorker {
    /**
     * Input-data key under which enqueue stores the row idx and doWork reads it.
     */
    static final String IDX = "idx";
    static final String CHANNEL = "UploadFileWorker";

    public UploadFileWorker(Context context) {
        super(context);
    }

    public static void enqueue(Context context, long idx) {
        Bundle data = new Bundle();
        data.putLong(IDX, idx);
        WorkScheduler.getInstance(context).enqueue(new OneTimeRequestBuilder(UploadFileWorker.class).setInputData(data).build());
    }

    @Override
    public void doWork() {
        long idx = inputData.getLong(IDX);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        try {
            FileDaoImpl dao = FileStorage.getInstance(context).database.fileDao();
            FileInfo file = dao.getFileInfo(idx);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.upload_channel), NotificationManager.IMPORTANCE_LOW));
            Notification.Builder builder = new Notification.Builder(context, CHANNEL).setSmallIcon(android.R.drawable.stat_sys_upload);
            // try-with-resources closes the stream after createFile returns, and also when it
            // throws.
            try (InputStream input = context.getContentResolver().openInputStream(Uri.parse(file.uri))) {
                // file.size is the expected length, but setContent later stores source.bytesRead,
                // which is what the stream actually gave.
                ChunkSource source = new ChunkSource(input, file.size,
                        new UploadProgressNotifier(this, builder, 1, 1, file.name, manager, (int) idx));
                Cid cid = FileNodeCreator.createFile(AppRepository.getInstance(context).getHost(), source);
                // Reached only when createFile returned, so a failed import leaves the row without
                // content.
                dao.setContent(idx, Cid.toBytes(cid), source.bytesRead);
            }
        } catch (Throwable throwable) {
            EventBus.getInstance(context).error(context.getString(R.string.file_not_found));
        } finally {
            // In finally, so neither success nor failure leaves the progress notification behind;
            // the id is the idx cast to int, as given to the notifier.
            manager.cancel((int) idx);
        }
    }
}
