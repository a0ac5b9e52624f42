package dns;

import org.xbill.DNS.Cache;
import org.xbill.DNS.DClass;

/**
 * What the DNS resolver used for dnsaddr lookups keeps between lookups: the answers it got, each
 * for as long as its time to live.
 */
public final class ResolverState {
    /**
     * Caches only Internet-class answers, the class of these lookups.
     */
    public final Cache cache = new Cache(DClass.IN);
}
