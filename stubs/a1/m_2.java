// Stand-in for Room's InvalidationTracker: temp triggers log which tracked tables a write changed; after each
// write transaction the observers of those tables are told.
package a1;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class m_2 {
    public final x_2 database;
    public final String[] tables;
    public final i.f_2 k = new i.f_2();

    /**
     * The shadow-table and view maps are ignored here, unlike Room, which maps them onto their
     * base tables.
     */
    public m_2(x_2 database, HashMap shadowTables, HashMap views, String... tables) {
        this.database = database;
        this.tables = tables;
    }

    /** Run when the connection opens: one trigger per table and operation marks the table's id in the log. */
    public void init(e1.b_2 db) {
        db.j("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY)");
        for (int id = 0; id < tables.length; id++) {
            for (String operation : new String[]{"UPDATE", "DELETE", "INSERT"}) {
                db.j("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tables[id] + "_" + operation
                        + "` AFTER " + operation + " ON `" + tables[id]
                        + "` BEGIN INSERT OR IGNORE INTO room_table_modification_log VALUES(" + id + "); END");
            }
        }
    }

    public void addObserver(j_2 observer) {
        synchronized (k) {
            k.putIfAbsent(observer, new k_2(observer));
        }
    }

    public void removeObserver(j_2 observer) {
        synchronized (k) {
            k.remove(observer);
        }
    }

    public <T> room.TrackingLiveData<T> createLiveData(String[] tableNames, java.util.concurrent.Callable<T> computeFunction) {
        return new room.TrackingLiveData<>(this, tableNames, computeFunction);
    }

    /** Reads and empties the log, then tells the observers of the changed tables. */
    public void notifyObservers() {
        e1.b_2 db = database.i().w();
        List<String> changed = new ArrayList<>();
        db.beginTransaction();
        try (Cursor cursor = db.z("SELECT table_id FROM room_table_modification_log")) {
            while (cursor.moveToNext()) {
                changed.add(tables[cursor.getInt(0)]);
            }
            db.j("DELETE FROM room_table_modification_log");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (changed.isEmpty()) {
            return;
        }
        i.e_2 it;
        synchronized (k) {
            it = k.iterator();
        }
        while (it.hasNext()) {
            it.next().getValue().b(changed.toArray(new String[0]));
        }
    }
}
