/*
 * Writes and reads the AppEvent table of the events database. insert and delete each run inside a
 * transaction, and oldest builds a query that QueryCallable runs with kind 2.
 */
package events;

import storage.Database;
import storage.EntityInserter;
import storage.SqlQuery;

/**
 * DAO of the AppEvent table: database is the events database, inserter inserts AppEvent rows.
 */
public final class EventDao {
    /**
     * Held as Object and cast to Database at each use; QueryCallable casts it the same way.
     */
    public final Object database;
    public final Object inserter;

    public EventDao(Database database, EntityInserter inserter) {
        this.database = database;
        this.inserter = inserter;
    }

    public void insert(AppEvent event) {
        Database db = (Database) database;
        // endTransaction runs in finally, so a failed insert is never marked successful.
        db.beginTransaction();
        try {
            ((EntityInserter) inserter).insert(event);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(AppEvent event) {
        Database db = (Database) database;
        e1.i_2 statement = db.compileStatement("DELETE FROM AppEvent WHERE id = ?");
        statement.m(1, event.id);
        // The statement is compiled before the transaction begins and run inside it.
        db.beginTransaction();
        try {
            statement.p();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The oldest event with the identifier, as a query for QueryCallable kind 2. */
    public SqlQuery oldest(String identifier) {
        // ORDER BY id with LIMIT 1 picks the row with the lowest id for the identifier.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM AppEvent WHERE identifier = ? ORDER BY id LIMIT 1");
        // The identifier is bound as a parameter, not joined into the SQL text.
        query.bindString(1, identifier);
        return query;
    }
}
