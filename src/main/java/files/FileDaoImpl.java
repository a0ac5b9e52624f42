package files;

import java.util.ArrayList;
import java.util.List;

import e1.i_2;
import events.QueryCallable;
import storage.Query;

/**
 * The FileInfo DAO; statementById clears the deleting mark of one row (the revert of a delete).
 */
public final class FileDaoImpl extends FileInfoDao {
    public final g.d_2 statementById;

    public FileDaoImpl(a1.x_2 database) {
        super(database);
        // Clears the mark that setDeleting sets; its one parameter is the row's idx. Rows removed
        // by delete stay gone.
        statementById = new g.d_2(database) {
            @Override
            public String createQuery() {
                return "UPDATE FileInfo SET deleting = 0 WHERE idx = ?";
            }
        };
    }

    /** Stores a row in the folder parent, modified now and not deleting, and gives its idx. */
    public long insert(long parent, String name, String mimeType, long size, String uri, byte[] cid) {
        // deleting is fixed at 0 in the SQL. A null uri or cid is left unbound; both columns are
        // nullable in the FileInfo schema.
        i_2 statement = database.compileStatement("INSERT INTO FileInfo (parent, name, mimeType, size, lastModified, deleting, uri, cid) VALUES (?, ?, ?, ?, ?, 0, ?, ?)");
        statement.bindLong(1, parent);
        statement.bindString(2, name);
        statement.bindString(3, mimeType);
        statement.bindLong(4, size);
        // lastModified is the insert time in epoch milliseconds.
        statement.bindLong(5, System.currentTimeMillis());
        if (uri != null) statement.bindString(6, uri);
        if (cid != null) statement.bindBlob(7, cid);
        database.beginTransaction();
        try {
            long idx = statement.executeInsert();
            database.setTransactionSuccessful();
            return idx;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * get(0) throws IndexOutOfBoundsException when no row has that idx, so the idx must name an
     * existing row.
     */
    public FileInfo getFileInfo(long idx) {
        Query query = new Query("SELECT * FROM FileInfo WHERE idx = ?", 1);
        query.bindLong(1, idx);
        return ((List<FileInfo>) new QueryCallable(this, query, 1).call()).get(0);
    }

    /** The root cid of a row's imported content, or null. */
    public byte[] getCid(long idx) {
        Query query = new Query("SELECT cid FROM FileInfo WHERE idx = ?", 1);
        query.bindLong(1, idx);
        try (android.database.Cursor cursor = database.query(query)) {
            // Null when no row has that idx.
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        }
    }

    /** The root cids of the rows not being deleted. */
    public List<byte[]> getKeptCids() {
        List<byte[]> cids = new ArrayList<>();
        // Rows still without a cid are left out, as are rows marked deleting.
        try (android.database.Cursor cursor = database.query(new Query("SELECT cid FROM FileInfo WHERE deleting = 0 AND cid IS NOT NULL", 0))) {
            while (cursor.moveToNext()) {
                cids.add(cursor.getBlob(0));
            }
        }
        return cids;
    }

    /** Stores the imported content of a row: its root cid and size. */
    public void setContent(long idx, byte[] cid, long size) {
        i_2 statement = database.compileStatement("UPDATE FileInfo SET cid = ?, size = ? WHERE idx = ?");
        statement.bindBlob(1, cid);
        statement.bindLong(2, size);
        statement.bindLong(3, idx);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Marks the rows deleting, so they leave the list until the delete is reverted or done. */
    public void setDeleting(long[] idxs) {
        update("UPDATE FileInfo SET deleting = 1 WHERE idx = ?", idxs);
    }

    /**
     * Removes the rows for good; a later revert through statementById then finds nothing to
     * change.
     */
    public void delete(long[] idxs) {
        update("DELETE FROM FileInfo WHERE idx = ?", idxs);
    }

    /**
     * All idxs run in one transaction, committed only after the last one; an exception midway ends
     * it uncommitted. An empty array changes nothing.
     */
    void update(String sql, long[] idxs) {
        i_2 statement = database.compileStatement(sql);
        database.beginTransaction();
        try {
            for (long idx : idxs) {
                statement.m(1, idx);
                statement.p();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
