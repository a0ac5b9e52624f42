/*
 * Keeps one FileInfoDatabase per process behind a lazily built singleton; callers get it through
 * getInstance and use the public database field.
 */
package files;

import android.content.Context;

import app.tasks.DatabaseBuilders;

import threads.server.core.files.FileInfoDatabase;

/**
 * Holds the one files database of the application.
 */
public final class FileStorage {
    static volatile FileStorage instance;
    public final FileInfoDatabase database;

    FileStorage(FileInfoDatabase database) {
        this.database = database;
    }

    public static FileStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (FileStorage.class) {
                if (instance == null) {
                    // The volatile field lets the unlocked first check see a fully built instance,
                    // and the second check under the lock stops two threads from both building
                    // one; the application context keeps no shorter-lived context alive.
                    instance = new FileStorage((FileInfoDatabase) DatabaseBuilders.databaseBuilder(
                            context.getApplicationContext(), FileInfoDatabase.class, "FileInfoDatabase")
                            .fallbackToDestructiveMigration().build());
                }
            }
        }
        return instance;
    }
}
