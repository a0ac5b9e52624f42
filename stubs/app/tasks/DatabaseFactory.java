// Stand-in name for Room's Room class; the implementation is app.tasks.DatabaseBuilders.
package app.tasks;

public final class DatabaseFactory extends DatabaseBuilders {
}
