// Stand-in for androidx.core.view.WindowInsetsControllerCompat: shows the IME through the platform controller or the InputMethodManager.
package core;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

public final class WindowInsetsControllerCompat {
    public final Impl impl;

    public WindowInsetsControllerCompat(Window window, View view) {
        // Unlike the library, this never uses the window's API 30 controller, so showIme always
        // takes the focus and InputMethodManager path.
        this((WindowInsetsController) null, view);
    }

    WindowInsetsControllerCompat(WindowInsetsController controller, View view) {
        impl = new Impl(controller, view);
    }

    public static final class Impl {
        final WindowInsetsController controller;
        final View view;

        Impl(WindowInsetsController controller, View view) {
            this.controller = controller;
            this.view = view;
        }

        public void showIme() {
            if (controller != null) {
                controller.show(WindowInsets.Type.ime());
                return;
            }
            view.requestFocus();
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }
}
