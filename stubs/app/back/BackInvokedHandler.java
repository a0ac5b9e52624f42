// Stands for a library back-invoked callback type registered directly on an OnBackInvokedDispatcher.
package app.back;

import android.window.OnBackInvokedCallback;

public interface BackInvokedHandler extends OnBackInvokedCallback {
}
