package quic;

import app.handshake.Extension;
import app.handshake.HandshakeMessage;
import app.handshake.TlsException;
import java.util.List;
import tech.kwik.agent15.ProtectionKeysType;
import tech.kwik.agent15.TlsConstants.CipherSuite;

/**
 * The client connection's side of the TLS engine: sends the engine's handshake messages in
 * CRYPTO frames and installs keys as the engine derives secrets.
 */
public final class TlsCallback {
    public final QuicClientConnection connection;

    public TlsCallback(QuicClientConnection connection) {
        this.connection = connection;
    }

    public void send(ProtectionKeysType level, HandshakeMessage message) {
        // Indexed by the TLS level's ordinal, which must line up with PacketNumberSpace order.
        connection.cryptoStreams[level.ordinal()].enqueue(message);
        connection.sendPending();
    }

    public void handshakeSecretsKnown() {
        connection.installKeys(PacketNumberSpace.Handshake, connection.tlsHandler, CipherSuite.TLS_AES_128_GCM_SHA256);
    }

    /** The server's transport parameters are required (RFC 9001 section 8.2). */
    public void extensionsReceived(List<Extension> extensions) throws TlsException {
        for (Extension extension : extensions) {
            if (extension instanceof TransportParameters parameters) {
                // Only the first TransportParameters extension is applied; any later one is
                // ignored.
                QuicClientConnection.applyRemoteParams(connection, parameters.params);
                return;
            }
        }
        // With no transport parameters the exception fails the handshake.
        throw new TlsException(109, "missing quic transport parameters extension");
    }

    /** Application keys in place: the connection is up and the Initial space is done. */
    public void handshakeFinished() {
        // App keys are installed before the Initial space is dropped.
        connection.installKeys(PacketNumberSpace.App, connection.tlsHandler, CipherSuite.TLS_AES_128_GCM_SHA256);
        connection.discardLevel(PacketNumberSpace.Initial);
        // compareAndSet lets only the first call from Created count down the latch. Any other
        // state leaves the latch as it is.
        if (connection.state.compareAndSet(ConnectionState.Created, ConnectionState.Connected)) {
            connection.handshakeLatch.countDown();
        }
    }
}
