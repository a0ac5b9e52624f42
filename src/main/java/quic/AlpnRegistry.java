package quic;

import java.util.Map;
import java.util.function.Consumer;

/**
 * The application protocols a server offers (a: ALPN name to the Consumer told of each
 * connection that negotiated it); c tells it.
 */
public final class AlpnRegistry {
    public final Map<String, Object> a;

    public AlpnRegistry(Map<String, Object> protocols) {
        this.a = protocols;
    }

    /**
     * protocol must be a key of a whose value is a Consumer of QuicConnectionImpl; otherwise the
     * lookup or the cast throws.
     */
    public void c(String protocol, QuicConnectionImpl connection) throws ConnectionCloseException {
        ((Consumer<QuicConnectionImpl>) a.get(protocol)).accept(connection);
    }
}
