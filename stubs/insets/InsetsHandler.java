// Stand-in for androidx.core's OnApplyWindowInsetsListener.
package insets;

import android.view.View;

import core.WindowInsetsCompat;

public interface InsetsHandler {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
