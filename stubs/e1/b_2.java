// Stand-in for SupportSQLiteDatabase over android.database.sqlite.SQLiteDatabase.
package e1;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import storage.Query;

public final class b_2 {
    public final SQLiteDatabase db;

    public b_2(SQLiteDatabase db) {
        this.db = db;
    }

    /** execSQL */
    public void j(String sql) {
        db.execSQL(sql);
    }

    /** query without arguments */
    public Cursor z(String sql) {
        return db.rawQuery(sql, null);
    }

    /** inTransaction */
    public boolean D() {
        return db.inTransaction();
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    /** Runs a query whose arguments (blobs included) are bound on the compiled program. */
    public Cursor query(Query query) {
        return db.rawQueryWithFactory((database, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.sql, null, null);
    }

    public i_2 compile(String sql) {
        return new i_2(db.compileStatement(sql));
    }
}
