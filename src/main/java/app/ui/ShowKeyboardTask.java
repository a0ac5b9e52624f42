/*
 * Shows the soft keyboard for the wrapped view. With useWindowController set, it first tries a
 * WindowInsetsControllerCompat, taken from the view on API 30 and up or from the hosting
 * Activity's window below that, and otherwise asks InputMethodManager. The only constructor leaves
 * the flag false, so the InputMethodManager path is the one taken.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import core.ViewCompatApi30;
import core.WindowInsetsControllerCompat;

import system.SystemServices;

/**
 * A {@link Runnable} for showing the keyboard for a given {@link EditText}.
 */
public final class ShowKeyboardTask implements Runnable {

  public final View view;
  public final boolean useWindowController;

  public ShowKeyboardTask(EditText view) {
    this.view = view;
    this.useWindowController = false;
  }

  @Override
  public void run() {
    if (useWindowController) {
      WindowInsetsControllerCompat windowInsetsController = null;
      if (Build.VERSION.SDK_INT < 30) {
        // Unwrap the context until the hosting activity is found, then use its window.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
          if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            if (window != null) {
              windowInsetsController = new WindowInsetsControllerCompat(window, view);
            }
            // Stops at the first Activity even when its window is null, leaving the controller
            // null for the fallback.
            break;
          }
          context = ((ContextWrapper) context).getBaseContext();
        }
      } else {
        windowInsetsController = ViewCompatApi30.getWindowInsetsController(view);
      }

      if (windowInsetsController != null) {
        windowInsetsController.impl.showIme();
        // Returns so the keyboard is not also requested through InputMethodManager.
        return;
      }
    }

    Context context = view.getContext();
    InputMethodManager imm =
        SystemServices.getSystemService(context, InputMethodManager.class);
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }
}
