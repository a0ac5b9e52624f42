package dns;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

/**
 * Settings of the DNS resolver used for dnsaddr lookups: the server it asks, the system's while
 * server is null.
 */
public final class ResolverConfig {
    public volatile InetSocketAddress server;

    Resolver resolver() throws UnknownHostException {
        // The volatile field is read once, so a concurrent change cannot land between the null
        // check and its use.
        InetSocketAddress server = this.server;
        return server == null ? new SimpleResolver() : new SimpleResolver(server);
    }
}
