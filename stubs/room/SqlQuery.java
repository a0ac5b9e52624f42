// Stand-in name for Room's RoomSQLiteQuery; the implementation is storage.Query.
package room;

public class SqlQuery extends storage.Query {
    public SqlQuery(String sql, int argumentCount) {
        super(sql, argumentCount);
    }
}
