// Stand-in for Room's RoomDatabase (the readable root of the database chain; a1.x_2 is the shrunk leaf).
package storage;

import android.database.Cursor;
import android.os.Looper;

import e1.b_2;
import e1.f_2;
import e1.i_2;

public abstract class Database {
    public f_2 helper;
    public a1.m_2 invalidationTracker;
    public boolean allowMainThreadQueries;

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    // There are no coroutine (suspending) transactions here, so this check always passes.
    public void assertNotSuspendingTransaction() {
    }

    public void checkThread() {
        assertNotSuspendingTransaction();
    }

    public void beginTransaction() {
        assertNotMainThread();
        helper.w().beginTransaction();
    }

    public void setTransactionSuccessful() {
        helper.w().setTransactionSuccessful();
    }

    public void endTransaction() {
        b_2 db = helper.w();
        db.endTransaction();
        if (!db.D()) {
            invalidationTracker.notifyObservers();
        }
    }

    public Cursor query(Query query) {
        assertNotMainThread();
        return helper.w().query(query);
    }

    /**
     * Room's compileStatement also asserts that it is not on the main thread, but this stub checks
     * only for a suspending transaction.
     */
    public i_2 compileStatement(String sql) {
        assertNotSuspendingTransaction();
        return helper.w().compile(sql);
    }
}
