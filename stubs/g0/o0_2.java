// Stand-in for AndroidX's shrunk ViewCompat.getElevation.
package g0;

import android.view.View;

public final class o0_2 {
    public static float i(View view) {
        return view.getElevation();
    }
}
