// Stand-in for androidx.core.view.ViewCompat.Api30Impl.
package core;

import android.view.View;
import android.view.WindowInsetsController;

public final class ViewCompatApi30 {
    public static WindowInsetsControllerCompat getWindowInsetsController(View view) {
        WindowInsetsController controller = view.getWindowInsetsController();
        return controller == null ? null : new WindowInsetsControllerCompat(controller, view);
    }
}
