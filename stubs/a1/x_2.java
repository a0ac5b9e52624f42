// Stand-in for Room's RoomDatabase under its shrunk name: the hooks the generated _Impl classes override.
package a1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import e1.f_2;

public abstract class x_2 extends room.Database {

    public abstract f_2 f(b_2 config);

    public abstract m_2 e();

    public abstract List h(LinkedHashMap autoMigrationSpecs);

    public abstract Set j();

    public abstract Map k();

    public void init(b_2 config) {
        allowMainThreadQueries = config.allowMainThreadQueries;
        helper = f(config);
        invalidationTracker = e();
    }

    /** clearAllTables: empties every tracked table, then checkpoints and compacts the file. */
    public void d() {
        a();
        e1.b_2 db = i().w();
        try {
            // Foreign-key checks stay on here, whereas Room turns them off or defers them before
            // deleting.
            c();
            for (String table : invalidationTracker.tables) {
                db.j("DELETE FROM `" + table + "`");
            }
            q();
        } finally {
            m();
            db.z("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.D()) {
                db.j("VACUUM");
            }
        }
    }

    public final void a() {
        assertNotMainThread();
    }

    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void q() {
        setTransactionSuccessful();
    }

    public final void m() {
        endTransaction();
    }

    public final f_2 i() {
        return helper;
    }
}
