// Stands for Material's API-34 back-callback delegate: registers a callback that also forwards progress events.
package app.backanim;

import android.window.OnBackInvokedCallback;

public class BackCallbackRegistrar34 extends BackCallbackRegistrar {
    @Override
    public OnBackInvokedCallback createCallback(BackEventCallback callback) {
        return new ForwardingBackCallback(this, callback);
    }
}
