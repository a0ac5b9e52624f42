package app.backanim;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.u_2;

import java.util.Objects;

/**
 * Holds at most one registered back callback. A non-null registeredCallback means a callback is
 * currently registered.
 */
public class BackCallbackRegistrar {

    public OnBackInvokedCallback registeredCallback;


    public OnBackInvokedCallback createCallback(final BackEventCallback callback) {
        Objects.requireNonNull(callback);
        // Wraps the callback in an OnBackInvokedCallback.
        return new u_2(2, callback);
    }


    /**
     * Does nothing if a callback is already registered or the view has no dispatcher. Repeated
     * calls are ignored until unregister, so the first callback passed stays in effect.
     */
    public void register(BackEventCallback callback, View forView, boolean priorityForInterceptingEntireSystemGesture) {
        if (registeredCallback != null) {
            return;
        }

        OnBackInvokedDispatcher dispatcher = forView.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }

        // Cache the callback so that we use the same instance for subsequent register and unregister calls.
        registeredCallback = createCallback(callback);

        // Register the callback with higher priority when intercepting the entire system gesture.
        int priority = priorityForInterceptingEntireSystemGesture
                ? OnBackInvokedDispatcher.PRIORITY_OVERLAY
                : OnBackInvokedDispatcher.PRIORITY_DEFAULT;
        dispatcher.registerOnBackInvokedCallback(priority, registeredCallback);
    }

    /** Unregisters the appropriate callback from the component's OnBackInvokedDispatcher. */
    public void unregister(View forView) {
        OnBackInvokedDispatcher dispatcher = forView.findOnBackInvokedDispatcher();
        // If no dispatcher is found, registeredCallback stays set, so later register calls keep
        // being ignored.
        if (dispatcher == null) {
            return;
        }
        dispatcher.unregisterOnBackInvokedCallback(registeredCallback);
        registeredCallback = null;
    }


}
