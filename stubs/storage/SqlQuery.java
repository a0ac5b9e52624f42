// Stand-in name for Room's RoomSQLiteQuery; the implementation is storage.Query.
package storage;

public class SqlQuery extends room.SqlQuery {
    public SqlQuery(String sql, int argumentCount) {
        super(sql, argumentCount);
    }
}
