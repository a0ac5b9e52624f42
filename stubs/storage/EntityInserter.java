// Stand-in for Room's EntityInsertionAdapter: binds an entity to the shared INSERT statement and runs it.
package storage;

import sqlite.Statement;

public abstract class EntityInserter extends g.d_2 {
    public EntityInserter(Database database) {
        super(database);
    }

    public abstract void bind(Statement statement, Object entity);

    public final void insert(Object entity) {
        Statement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
