// Stand-in for Room's SharedSQLiteStatement under its shrunk name; the implementation is sql.SharedQuery.
package g;

import e1.i_2;

public abstract class d_2 extends db.ReusableStatement {
    public d_2(storage.Database database) {
        super(database);
    }

    /** acquire */
    public final i_2 c() {
        return acquire();
    }

    /** release */
    public final void t(i_2 released) {
        release(released);
    }
}
