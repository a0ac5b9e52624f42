// Stand-in for SupportSQLiteOpenHelper over android.database.sqlite.SQLiteOpenHelper (a null name gives an in-memory database).
package e1;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class f_2 {
    public final SQLiteOpenHelper openHelper;
    public b_2 database;

    public f_2(d_2 config) {
        a1.z_2 callback = config.callback;
        openHelper = new SQLiteOpenHelper(config.context, config.name, null, callback.version()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new b_2(db));
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new b_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onMigrate(new b_2(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onMigrate(new b_2(db), oldVersion, newVersion);
            }
        };
    }

    /** getWritableDatabase */
    public synchronized b_2 w() {
        if (database == null) {
            database = new b_2(openHelper.getWritableDatabase());
        }
        return database;
    }
}
