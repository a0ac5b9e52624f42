// Stand-in for SupportSQLiteOpenHelper.Configuration.
package e1;

import android.content.Context;

public final class d_2 {
    public final Context context;
    public final String name;
    public final a1.z_2 callback;

    public d_2(Context context, String name, a1.z_2 callback) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    /** builder */
    public static c_2 a(Context context) {
        return new c_2(context);
    }
}
