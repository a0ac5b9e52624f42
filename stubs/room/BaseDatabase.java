// Stand-in name for Room's RoomDatabase; the implementation is storage.Database.
package room;

public abstract class BaseDatabase extends storage.Database {
}
