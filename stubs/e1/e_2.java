// Stand-in for FrameworkSQLiteOpenHelperFactory.
package e1;

public final class e_2 {
    /** create */
    public f_2 d(d_2 configuration) {
        return new f_2(configuration);
    }
}
