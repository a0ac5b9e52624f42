// Stand-in for Room's RoomSQLiteQuery: SQL plus its bound arguments (room.RoomQuery, room.SqlQuery, storage.SqlQuery are names for it).
package storage;

import android.database.sqlite.SQLiteProgram;

public class Query {
    public final String sql;
    public final Object[] arguments;

    public Query(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new Object[argumentCount];
    }

    public static room.RoomQuery acquire(int argumentCount, String sql) {
        return new room.RoomQuery(sql, argumentCount);
    }

    public void bindNull(int index) {
        arguments[index - 1] = null;
    }

    public void bindLong(int index, long value) {
        arguments[index - 1] = value;
    }

    public void bindString(int index, String value) {
        arguments[index - 1] = value;
    }

    public void bindBlob(int index, byte[] value) {
        arguments[index - 1] = value;
    }

    /** Queries are not pooled here; releasing drops the bound values. */
    public void release() {
        java.util.Arrays.fill(arguments, null);
    }

    /**
     * This stub has no bindDouble, unlike Room's RoomSQLiteQuery, so any value that is not null,
     * Long or String is bound as byte[].
     */
    public void bindTo(SQLiteProgram program) {
        for (int index = 1; index <= arguments.length; index++) {
            Object value = arguments[index - 1];
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof Long) {
                program.bindLong(index, (Long) value);
            } else if (value instanceof String) {
                program.bindString(index, (String) value);
            } else {
                program.bindBlob(index, (byte[]) value);
            }
        }
    }
}
