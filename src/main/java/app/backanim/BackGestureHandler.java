/*
 * Chooses the back-callback registrar by platform level and keeps it with the bottom-sheet
 * behavior, which serves as the event callback, and the sheet's content view.
 */
package app.backanim;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BackGestureHandler {
    public final View contentView;
    public final BackCallbackRegistrar backRegistrar;
    public final BackEventCallback callback;

    public BackGestureHandler(BottomSheetBehavior callback, FrameLayout contentView) {

        // Level 34 and up gets BackCallbackRegistrar34, level 33 gets the base registrar, and
        // anything older gets null, so callers must check backRegistrar before use.
        if (Build.VERSION.SDK_INT >= 34) {
            this.backRegistrar = new BackCallbackRegistrar34();
        } else if (Build.VERSION.SDK_INT >= 33) {
            this.backRegistrar = new BackCallbackRegistrar();
        } else {
            this.backRegistrar = null;
        }
        this.callback = callback;
        this.contentView = contentView;

    }
}
