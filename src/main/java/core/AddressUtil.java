package core;

import java.util.concurrent.atomic.AtomicReference;

import dns.ResolverConfig;
import dns.ResolverState;

import elnedor.AddressFilter;
import elnedor.Multiaddr;
import elnedor.MultiaddrList;

/**
 * The node's address settings: which observed addresses are usable, and the choice of one address
 * to dial.
 */
public final class AddressUtil {
    /**
     * By default every address passes except circuit addresses.
     */
    public final AtomicReference<AddressFilter> addressFilter = new AtomicReference<>(address -> !address.isCircuit());
    public final ResolverConfig resolverConfig = new ResolverConfig();
    public final AtomicReference<ResolverState> resolverState = new AtomicReference<>(new ResolverState());

    /**
     * The first address with an IP host that is not a circuit address, or null.
     */
    public static Multiaddr selectAddress(MultiaddrList addresses) {
        for (Multiaddr address : addresses) {
            try {
                if (!address.isCircuit() && !address.isDns()) {
                    // Called only for its exception: an address with no IP host throws and is
                    // skipped.
                    address.getInetAddress();
                    return address;
                }
            } catch (Exception ignored) {
                // no IP host
            }
        }
        // Null when the list is empty or every address is circuit, DNS or has no IP host.
        return null;
    }
}
