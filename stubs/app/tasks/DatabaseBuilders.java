// Stand-in for Room's Room class (databaseBuilder); app.tasks.DatabaseFactory is another name for it.
package app.tasks;

import android.content.Context;

import room.DatabaseBuilder;

public class DatabaseBuilders {
    public static DatabaseBuilder databaseBuilder(Context context, Class<?> type, String name) {
        return new DatabaseBuilder(context, type, name);
    }
}
