// Stand-in for Room's RoomOpenHelper: the open callback that creates the tables or migrates destructively.
package a1;

import e1.b_2;
import q1.c0_2;

public final class z_2 {
    public final a1.b_2 config;
    public final c0_2 delegate;

    public z_2(a1.b_2 config, c0_2 delegate, String identityHash, String legacyHash) {
        this.config = config;
        this.delegate = delegate;
    }

    public int version() {
        return delegate.version;
    }

    public void onCreate(b_2 db) {
        delegate.createAllTables(db);
    }

    public void onOpen(b_2 db) {
        delegate.database.invalidationTracker.init(db);
    }

    public void onMigrate(b_2 db, int oldVersion, int newVersion) {
        // Unlike Room, no migration is looked for; only destructive fallback or this error.
        if (!config.destructiveMigration) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
        }
        delegate.dropAllTables(db);
        delegate.createAllTables(db);
    }
}
