/*
 * Reads SystemIdInfo rows by work spec id and generation, and holds prepared insert and delete
 * statements for a table chosen at construction. Variant 1 targets SystemIdInfo; any other variant
 * gets WorkProgress deletes and a kind 4 adapter instead.
 */
package app.work.database;

import android.database.Cursor;

import lang.Preconditions;

import sql.SharedQuery;

import storage.Database;
import storage.Query;

import util.HandshakePacket;

public final class SystemIdInfoDao implements SystemIdInfoLookup {

    public final Database database;

    public final EntityAdapter insertStatement;

    public final SharedQuery deleteStatement;

    public final SharedQuery deleteAllStatement;

    public SystemIdInfoDao(Database database, int variant) {
        this.database = database;
        if (variant != 1) {
            this.insertStatement = new EntityAdapter(this, database, 4);
            this.deleteStatement = new DeleteWorkProgressQuery(database, 0);
            this.deleteAllStatement = new DeleteWorkProgressQuery(database, 1);
        } else {
            this.insertStatement = new EntityAdapter(this, database, 2);
            this.deleteStatement = new DeleteSystemIdInfoQuery(database, 0);
            this.deleteAllStatement = new DeleteSystemIdInfoQuery(database, 1);
        }

    }

    public final SystemIdInfo getSystemIdInfo(WorkGenerationalId id) {
        Preconditions.checkNotNullParameter(id, "id");
        // Two placeholders: the work spec id first, then the generation, which is bound as a long.
        Query query = Query.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        String workSpecId = id.workSpecId;
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }

        query.bindLong(2, id.generation);
        Database database = this.database;
        // The thread check runs before the query is issued.
        database.checkThread();
        Cursor cursor = HandshakePacket.query(database, query);
        SystemIdInfo info;
        try {
            // Columns are looked up by name, so the column order returned by SELECT * doesn't
            // matter; a missing column throws.
            int workSpecIdColumn = Preconditions.getColumnIndexOrThrow(cursor, "work_spec_id");
            int generationColumn = Preconditions.getColumnIndexOrThrow(cursor, "generation");
            int systemIdColumn = Preconditions.getColumnIndexOrThrow(cursor, "system_id");
            info = null;
            // Only the first matching row is read, and no match gives null.
            if (cursor.moveToFirst()) {
                String storedId = !cursor.isNull(workSpecIdColumn) ? cursor.getString(workSpecIdColumn) : null;
                int generation = cursor.getInt(generationColumn);
                int systemId = cursor.getInt(systemIdColumn);
                info = new SystemIdInfo(generation, systemId, storedId);
            }
        } finally {
            // The cursor and query are released even when reading throws.
            cursor.close();
            query.release();
        }

        return info;
    }
}
