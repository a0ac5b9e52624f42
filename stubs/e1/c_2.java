// Stand-in for SupportSQLiteOpenHelper.Configuration.Builder.
package e1;

import android.content.Context;

public final class c_2 {
    public final Context context;
    public String b;
    public a1.z_2 c;

    public c_2(Context context) {
        this.context = context;
    }

    /** build */
    public d_2 a() {
        // Unlike the library's build, a missing callback is not rejected.
        return new d_2(context, b, c);
    }
}
