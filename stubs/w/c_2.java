// Stand-in for AndroidX's shrunk ContextCompat.getColor.
package w;

import android.content.Context;

public final class c_2 {
    public static int a(Context context, int id) {
        // Always calls Context.getColor, which needs API 23; ContextCompat falls back on older
        // levels.
        return context.getColor(id);
    }
}
