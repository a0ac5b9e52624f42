package app.ui;

import android.view.View;

import core.WindowInsetsCompat;

import shared.RelativePadding;

/**
 * Called when a view's insets change; the returned WindowInsetsCompat is the result of handling
 * them.
 */
public interface InsetsListener {
    /**
     * @param view The view for which the window insets have changed.
     * @param insets The new window insets.
     * @param initialPadding The padding of the view.
     */
    WindowInsetsCompat onApplyWindowInsets(
            View view,
            WindowInsetsCompat insets,
            RelativePadding initialPadding);
}
