// Stand-in for androidx.core.view.ViewCompat.Api20Impl.
package core;

import android.view.View;

public final class ViewCompatApi20 {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
