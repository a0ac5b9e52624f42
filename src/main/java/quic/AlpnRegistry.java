package quic;

import java.util.Map;

/**
 * The application protocols a server offers (a: ALPN name to its handler); c starts the
 * negotiated one on a connection.
 */
public final class AlpnRegistry {
    public final Map<String, Object> a;

    public AlpnRegistry(Map<String, Object> protocols) {
        this.a = protocols;
    }

    public void c(String protocol, QuicConnectionImpl connection) throws ConnectionCloseException {
        throw new UnsupportedOperationException("server-side application protocols are not implemented yet");
    }
}
