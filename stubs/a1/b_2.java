// Stand-in for Room's DatabaseConfiguration.
package a1;

import android.content.Context;

/**
 * Five settings only; Room's also holds executors, migrations.
 */
public final class b_2 {
    public final Context a;
    public final String b;
    public final e1.e_2 c;
    public final boolean allowMainThreadQueries;
    public final boolean destructiveMigration;

    public b_2(Context context, String name, e1.e_2 factory, boolean allowMainThreadQueries, boolean destructiveMigration) {
        this.a = context;
        this.b = name;
        this.c = factory;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.destructiveMigration = destructiveMigration;
    }
}
