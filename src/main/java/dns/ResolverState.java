package dns;

/**
 * Cache of the DNS resolver used for dnsaddr lookups. The resolver is not written yet.
 */
public final class ResolverState {
}
