package quic;

import app.handshake.CipherSuite;
import handlers.AckHandler;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import tls.TlsExtensions;

/**
 * Server side of a connection, driven by HandshakeHandler. The server (listener, demultiplexing,
 * TLS server engine) is not written yet.
 */
public abstract class QuicConnectionImpl extends AbstractQuicConnection {
    public static final int MAX_STREAMS = 256;
    public final byte[] originalDestinationId;
    public final ConnectionIdState connectionIds;
    public final AlpnRegistry alpnHandlers;
    public final TlsExtensions tls;
    public final AtomicReference<String> alpnSelected = new AtomicReference<>();
    public final AtomicReference<Object> pendingClientFlight = new AtomicReference<>();
    public final AtomicReference<Object> pendingServerFlight = new AtomicReference<>();

    protected QuicConnectionImpl(QuicVersion version, int initialRtt, Function remote, DatagramSocket socket,
                                 InetSocketAddress remoteAddress, byte[] originalDestinationId,
                                 ConnectionIdState connectionIds, AlpnRegistry alpnHandlers, TlsExtensions tls) {
        super(version, Role.Server, 786432, initialRtt, remote, new AckHandler(3), socket, remoteAddress);
        this.originalDestinationId = originalDestinationId;
        this.connectionIds = connectionIds;
        this.alpnHandlers = alpnHandlers;
        this.tls = tls;
    }

    /** Installs the keys of a space from the TLS engine's secrets. */
    public void installKeys(PacketNumberSpace space, TlsExtensions secrets, CipherSuite cipherSuite) {
        throw new UnsupportedOperationException("server key installation is not implemented yet");
    }
}
