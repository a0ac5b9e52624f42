/*
 * Keeps one Cid value and a timestamp per PeerId in a page table. getInstance lazily builds a
 * single shared store. getPage reads the raw value through the page DAO and decodes it with
 * StoredRecord.toCid, putPage inserts a whole StoredRecord, and updatePage rewrites the value and
 * time for a peer.
 */
package app.store;

import android.content.Context;

import app.tasks.DatabaseBuilders;

import db.ReusableStatement;

import java.util.Date;

import elnedor.Cid;
import elnedor.PeerId;

import room.Database;
import room.DatabaseBuilder;

import sqlite.Statement;

import storage.PageStorage;
import storage.StoredRecord;

import threads.lite.store.PageDatabase;

public final class PageStore implements PageStorage {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built store.
     */
    public static volatile PageStore INSTANCE = null;
    public final PageDatabase database;

    public PageStore(PageDatabase database) {
        this.database = database;
    }

    public static PageStore getInstance(Context context) {

        if (INSTANCE == null) {
            synchronized (PageStore.class) {

                if (INSTANCE == null) {
                    DatabaseBuilder databaseBuilder =
                            DatabaseBuilders.databaseBuilder(context, PageDatabase.class, "PageDatabase");
                    // Unlike BlockStore, main-thread queries are not enabled for this database.
                    databaseBuilder.fallbackToDestructiveMigration();
                    PageDatabase database = (PageDatabase) databaseBuilder.build();
                    INSTANCE = new PageStore(database);
                }
            }
        }
        return INSTANCE;
    }

    public final Cid getPage(PeerId peerId) {
        try {
            byte[] data = database.getPageDao().getPageValue(peerId);
            // No row, or a NULL value, gives null instead of a Cid.
            if (data != null) {
                return StoredRecord.toCid(data);
            }
            return null;
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }
    }

    public final void putPage(StoredRecord storedRecord) {
        WorkTagDao dao = database.getPageDao();
        Database db = dao.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            dao.insertionAdapter.insert(storedRecord);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void updatePage(PeerId peerId, Cid value, Date date) {
        WorkTagDao dao = database.getPageDao();
        byte[] bytes = StoredRecord.toBytes(value);
        long time = date.getTime();
        Database db = dao.database;
        db.assertNotMainThread();
        ReusableStatement updateStatement = dao.updateAdapter;
        Statement statement = updateStatement.acquire();
        // Placeholders in order: 1 is the encoded value, 2 is the time in epoch milliseconds, 3 is
        // the peer id.
        if (bytes == null) {
            statement.bindNull(1);
        } else {
            statement.bindBlob(1, bytes);
        }
        statement.bindLong(2, time);
        byte[] id = peerId.bytes;
        if (id == null) {
            statement.bindNull(3);
        } else {
            statement.bindBlob(3, id);
        }
        // The statement is released after the transaction ends, whether or not it committed.
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            updateStatement.release(statement);
        }
    }


}
