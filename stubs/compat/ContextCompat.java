// Stand-in for androidx.core.content.ContextCompat: its lock object and color lookup.
package compat;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ContextCompat {
    public static final Object LOCK = new Object();

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }
}
