// Stand-in for androidx.core.view.WindowInsetsCompat: wraps the platform WindowInsets.
package core;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    public final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }
}
