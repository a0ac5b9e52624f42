// Stand-in for Room's RoomDatabase.Builder: builds the generated <Class>_Impl found by name.
package room;

import android.content.Context;

import a1.b_2;
import a1.x_2;

public final class DatabaseBuilder {
    public final Context context;
    public final Class<?> type;
    public final String name;
    public boolean allowMainThreadQueries;
    public boolean destructiveMigration;

    public DatabaseBuilder(Context context, Class<?> type, String name) {
        this.context = context;
        this.type = type;
        this.name = name;
    }

    public DatabaseBuilder fallbackToDestructiveMigration() {
        destructiveMigration = true;
        return this;
    }

    /**
     * Returns Object, not the database type that Room's build() gives, so callers must cast the
     * result.
     */
    public Object build() {
        x_2 database;
        try {
            database = (x_2) Class.forName(type.getName() + "_Impl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + type.getName() + "_Impl", e);
        }
        database.init(new b_2(context, name, new e1.e_2(), allowMainThreadQueries, destructiveMigration));
        return database;
    }
}
