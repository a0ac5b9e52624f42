/*
 * Implements NsdManager.RegistrationListener, so an instance can be passed to NsdManager calls
 * that register or unregister a service; error codes given to the failure callbacks are dropped.
 */
package app.transfer;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/*
 * Listener for NSD service registration; the callbacks take no action.
 */
public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
    /**
     * A constant zero, with no flag bits set.
     */
    public static final int defaultFlags = 0;

    @Override
    public final void onServiceRegistered(NsdServiceInfo serviceInfo) {
    }

    @Override
    public final void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }

    @Override
    public final void onServiceUnregistered(NsdServiceInfo serviceInfo) {
    }

    @Override
    public final void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }
}
