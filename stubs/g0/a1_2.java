// Stand-in for AndroidX's shrunk ViewCompat (its animator cache is core.ViewCompat.animatorMap).
package g0;

import java.util.WeakHashMap;

public final class a1_2 {
    public static final WeakHashMap a = core.ViewCompat.animatorMap;
}
