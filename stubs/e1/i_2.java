// Stand-in for SupportSQLiteStatement under its shrunk name.
package e1;

import android.database.sqlite.SQLiteStatement;

public final class i_2 extends sqlite.Statement {
    public i_2(SQLiteStatement statement) {
        super(statement);
    }

    /** bindLong */
    public void m(int index, long value) {
        bindLong(index, value);
    }

    /** executeUpdateDelete */
    public int p() {
        return executeUpdateDelete();
    }
}
