// Stand-in name for Room's RoomDatabase; the implementation is storage.Database.
package storage;

public abstract class SqlDatabase extends room.BaseDatabase {
}
