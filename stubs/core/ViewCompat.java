// Stand-in for androidx.core.view.ViewCompat: its view-to-animator cache and the view lookups used here.
package core;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }
}
