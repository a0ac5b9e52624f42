package dns;

import elnedor.Multiaddr;
import java.util.HashSet;
import java.util.Set;

public interface DnsLookup {
    /**
     * The addresses named by the TXT records "dnsaddr=..." of _dnsaddr.host (libp2p dnsaddr),
     * following nested dnsaddr addresses; visited holds the hosts already looked up.
     */
    static Set<Multiaddr> resolve(ResolverConfig config, ResolverState state, String host, HashSet<String> visited) {
        throw new UnsupportedOperationException("dnsaddr resolution is not implemented yet");
    }
}
