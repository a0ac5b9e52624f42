package quic;

import tech.kwik.agent15.TlsConstants.CipherSuite;
import handlers.AckHandler;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.function.Function;
import tls.HandshakeSecrets;

/**
 * A connection in either role (QuicClientConnection dials, QuicConnection is accepted): installs
 * the keys the TLS engine derives.
 */
public abstract class QuicConnectionImpl extends AbstractQuicConnection {
    public static final int MAX_STREAMS = 256;

    protected QuicConnectionImpl(QuicVersion version, Role role, long initialMaxData, int initialRtt, Function remote,
                                 AckHandler handler, DatagramSocket socket, InetSocketAddress remoteAddress) {
        super(version, role, initialMaxData, initialRtt, remote, handler, socket, remoteAddress);
    }

    /** Installs the keys of both directions of a space from the TLS engine's secrets. */
    public void installKeys(PacketNumberSpace space, HandshakeSecrets secrets, CipherSuite cipherSuite) {
        // Both directions are set before the state changes. Any space other than Handshake,
        // Initial included, takes the App branch.
        if (space == PacketNumberSpace.Handshake) {
            clientHandshakeKeys.set(PacketKeys.fromTrafficSecret(version, Role.Client, secrets));
            serverHandshakeKeys.set(PacketKeys.fromTrafficSecret(version, Role.Server, secrets));
            handshakeState.set(HandshakeState.HasHandshakeKeys);
        } else {
            clientAppKeys.set(PacketKeys.fromApplicationTrafficSecret(version, Role.Client, secrets));
            serverAppKeys.set(PacketKeys.fromApplicationTrafficSecret(version, Role.Server, secrets));
            // The state moves to HasAppKeys only after both App keys are in place.
            handshakeState.set(HandshakeState.HasAppKeys);
        }
    }
}
