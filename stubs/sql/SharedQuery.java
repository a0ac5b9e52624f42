// Stand-in for Room's SharedSQLiteStatement: one compiled statement reused while no one else holds it.
package sql;

import java.util.concurrent.atomic.AtomicBoolean;

import e1.i_2;
import storage.Database;

public abstract class SharedQuery {
    public final Database database;
    public final AtomicBoolean lock = new AtomicBoolean();
    public i_2 statement;

    public SharedQuery(Database database) {
        this.database = database;
    }

    public abstract String createQuery();

    public i_2 acquire() {
        database.assertNotMainThread();
        if (!lock.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(sqlite.Statement released) {
        if (released == statement) {
            lock.set(false);
        }
    }
}
