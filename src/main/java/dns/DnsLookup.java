/*
 * Expands a dnsaddr host into multiaddrs by querying its TXT records through the configured
 * resolver and the shared cache, recursing into nested dnsaddr entries.
 */
package dns;

import elnedor.Multiaddr;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

public interface DnsLookup {
    /**
     * The addresses named by the TXT records "dnsaddr=..." of _dnsaddr.host (libp2p dnsaddr),
     * following nested dnsaddr addresses; visited holds the hosts already looked up. A host with
     * no records gives none.
     */
    static Set<Multiaddr> resolve(ResolverConfig config, ResolverState state, String host, HashSet<String> visited) {
        HashSet<Multiaddr> addresses = new HashSet<>();
        // Adding the host to visited before any lookup breaks cycles: a host seen before returns
        // an empty set, so hosts that name each other are each queried once.
        if (!visited.add(host)) {
            return addresses;
        }
        try {
            Lookup lookup = new Lookup(Name.fromString("_dnsaddr." + host, Name.root), Type.TXT);
            lookup.setResolver(config.resolver());
            lookup.setCache(state.cache);
            Record[] records = lookup.run();
            // run() gives null when the lookup finds nothing, and that case is treated as no
            // records.
            for (Record record : records == null ? new Record[0] : records) {
                for (String text : ((TXTRecord) record).getStrings()) {
                    if (text.startsWith("dnsaddr=")) {
                        Multiaddr address = Multiaddr.parse(text.substring("dnsaddr=".length()));
                        // Nested dnsaddr entries are resolved with the same visited set; other
                        // entries, such as IP addresses, are kept as they are.
                        addresses.addAll(address.isDnsaddr() ? resolve(config, state, address.getDnsaddrHost(), visited) : Set.of(address));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return addresses;
    }
}
