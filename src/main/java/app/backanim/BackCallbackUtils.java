/*
 * Static helpers used next to the back-callback code: two methods with empty bodies, one that
 * registers a BackInvokedHandler with a dispatcher, one that casts to OnBackInvokedCallback, and
 * two that build java.security key specs for XEC curves.
 */
package app.backanim;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.back.BackInvokedHandler;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPublicKeySpec;

public abstract class BackCallbackUtils {
    // Intentionally empty.
    public static void noOp() {
    }

    // Intentionally empty.
    public static void emptyHook() {
    }

    public static void registerCallback(OnBackInvokedDispatcher dispatcher, BackInvokedHandler callback) {
        // At overlay priority this callback is asked before any default-priority callback.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }


    /**
     * A plain cast, so an argument that is not an OnBackInvokedCallback throws ClassCastException,
     * while null passes through as null.
     */
    public static OnBackInvokedCallback toBackCallback(Object onBackInvokedCallback) {
        return (OnBackInvokedCallback) onBackInvokedCallback;
    }

    /**
     * The name picks a standard curve, for example "X25519".
     */
    public static NamedParameterSpec namedParameterSpec(String paramName) {
        return new NamedParameterSpec(paramName);
    }

    /**
     * Pairs the curve parameters with the public key's u coordinate, giving a spec a KeyFactory
     * can turn into an XEC public key.
     */
    public static XECPublicKeySpec xecPublicKeySpec(AlgorithmParameterSpec params,
                                                    BigInteger u) {
        return new XECPublicKeySpec(params, u);
    }

}
