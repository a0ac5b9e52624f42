package app.repository;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.util.concurrent.locks.ReentrantLock;

import app.entities.StoredRecord;

/**
 * The application's repository: checks and reads picked files, the title and the node session.
 */
public class AppRepository {
    static volatile AppRepository instance;
    public final Context context;
    public final Session session = new Session();
    public volatile String title;
    public final ReentrantLock lock = new ReentrantLock();
    public volatile Object config;

    AppRepository(Context context) {
        this.context = context;
    }

    public static AppRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (AppRepository.class) {
                if (instance == null) instance = new AppRepository(context.getApplicationContext());
            }
        }
        return instance;
    }

    public static boolean hasReadPermission(Context context, Uri uri) {
        return context.checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_DENIED;
    }

    public static boolean isInvalidUri(Context context, Uri uri) {
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return descriptor == null;
        } catch (Throwable throwable) {
            return true;
        }
    }

    public static String getFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        }
        return uri.getLastPathSegment();
    }

    public static long getFileSize(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0);
        }
        return -1;
    }

    public CharSequence getStatusText(Context context) {
        throw new UnsupportedOperationException("The status text comes with the node (later job)");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    public void deleteContent(long idx) {
        throw new UnsupportedOperationException("Deleting a file's blocks comes with the block store (later job)");
    }

    public void deleteEntries(long[] idxs) {
        throw new UnsupportedOperationException("Deleting file rows comes with the files database (later job)");
    }

    public StoredRecord loadRecord() {
        throw new UnsupportedOperationException("Stored records come with the node (later job)");
    }

    public long storeFile(long parent, long size, Uri uri, String mimeType, String name, Object cid) {
        throw new UnsupportedOperationException("Storing files comes with the upload job (later job)");
    }
}
