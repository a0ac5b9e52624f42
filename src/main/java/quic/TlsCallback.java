package quic;

/**
 * The client connection's side of the TLS engine: it is to send the engine's handshake messages
 * in CRYPTO frames and install keys as the engine derives secrets (with the agent15 engine).
 */
public final class TlsCallback {
    public final QuicClientConnection connection;

    public TlsCallback(QuicClientConnection connection) {
        this.connection = connection;
    }
}
