// Stand-in name for Room's SharedSQLiteStatement; the implementation is sql.SharedQuery.
package db;

public abstract class ReusableStatement extends sql.SharedQuery {
    public ReusableStatement(storage.Database database) {
        super(database);
    }
}
