// Stand-in name for Room's RoomSQLiteQuery; the implementation is storage.Query.
package room;

public final class RoomQuery extends storage.SqlQuery {
    public RoomQuery(String sql, int argumentCount) {
        super(sql, argumentCount);
    }
}
