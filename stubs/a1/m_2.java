// Stand-in for Room's InvalidationTracker: observers of a database's tables, told after each write transaction.
package a1;

import java.util.HashMap;

public final class m_2 {
    public final x_2 database;
    public final String[] tables;
    public final i.f_2 k = new i.f_2();

    public m_2(x_2 database, HashMap shadowTables, HashMap views, String... tables) {
        this.database = database;
        this.tables = tables;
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

    /** No per-table change tracking: every table of the database counts as changed. */
    public void notifyObservers() {
        i.e_2 it;
        synchronized (k) {
            it = k.iterator();
        }
        while (it.hasNext()) {
            it.next().getValue().b(tables);
        }
    }
}
