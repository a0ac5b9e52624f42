/*
 * Server side of one connection, built when SocketReceiver accepts a client's first Initial
 * packet. The constructor wires the TLS server engine to the crypto streams, derives the Initial
 * keys from the client's chosen destination id and registers the connection under both that id and
 * its own local id, so datagrams for either reach it. handlePacket processes each space's frames;
 * a Handshake packet ends the Initial space, and an App packet updates the local id in use.
 * shutdown undoes the registrations.
 */
package quic;

import tech.kwik.agent15.TlsConstants.CipherSuite;
import common.CertificateVerifier;
import elnedor.Multiaddr;
import elnedor.PeerId;
import handlers.AckHandler;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import tls.TlsExtensions;

/**
 * Server side of a connection: accepted by SocketReceiver on a client's first Initial packet,
 * its TLS server engine driven by HandshakeHandler; datagrams reach it through the listener.
 */
public final class QuicConnection extends QuicConnectionImpl implements ConnectionIdentity {
    /**
     * The accepting listener; it supplies the socket, registry, ALPN handlers and server identity.
     */
    public final SocketReceiver listener;
    public final byte[] originalDestinationId;
    public final ConnectionIdState connectionIds;
    public final AlpnRegistry alpnHandlers;
    public final TlsExtensions tls;
    /**
     * Hold values shared across threads without locking.
     */
    public final AtomicReference<String> alpnSelected = new AtomicReference<>();
    public final AtomicReference<Object> pendingClientFlight = new AtomicReference<>();
    public final AtomicReference<Object> pendingServerFlight = new AtomicReference<>();

    /** originalDestinationId and peerId: the destination and source ids of the client's first packet. */
    public QuicConnection(SocketReceiver listener, InetSocketAddress remoteAddress, byte[] originalDestinationId, byte[] peerId) {
        // Always version 1 as a server; the fourth argument is 100 for a local remote address and
        // 500 otherwise.
        super(QuicVersion.VERSION_1, Role.Server, 786432, Multiaddr.isLocalAddress(remoteAddress.getAddress()) ? 100 : 500,
                listener.remote, new AckHandler(3), listener.socket, remoteAddress);
        this.listener = listener;
        this.originalDestinationId = originalDestinationId;
        // Tracks the client's ids (seeded with peerId) and this side's ids, registered in the
        // listener's registry; senders[2] is the App space's queue.
        this.connectionIds = new ConnectionIdState(peerId, null, listener.registry, senders[2], new ConnectionConsumer(this, 1));
        this.alpnHandlers = listener.alpnHandlers;
        this.tls = new TlsExtensions(new ArrayList<>(), CipherSuite.TLS_AES_128_GCM_SHA256, listener.identity.certificate,
                listener.identity.privateKey, new CertificateVerifier(), new HandshakeHandler(this), (level, message) -> {
            cryptoStreams[level.ordinal()].enqueue(message);
            sendPending();
        });
        // Creates the crypto streams the TLS callback writes to.
        registerTlsEngine(tls);
        // Initial keys come from the id the client chose, as both sides must derive them alike.
        configure(originalDestinationId);
        // Registered under both ids: the client keeps using the original destination id until it
        // learns the local id.
        listener.registry.addConnection(this, originalDestinationId);
        listener.registry.addConnection(this, connectionIds.localCid);
    }

    @Override
    public void onException(Throwable error) {
        // Marks the state as closing before the teardown, then releases everything through
        // shutdown.
        state.set(ConnectionState.Closing);
        shutdown();
    }

    @Override
    public void handlePacket(long now, ParsedPacket packet) throws ConnectionCloseException {
        switch (packet.getLevel()) {
            case Initial -> processFrames(now, packet);
            case Handshake -> {
                processFrames(now, packet);
                // The client has the Handshake keys: the Initial space is done (RFC 9001 section 4.9.1).
                if (!isDiscarded(PacketNumberSpace.Initial)) {
                    discardLevel(PacketNumberSpace.Initial);
                }
            }
            case App -> {
                // Runs before the frames so that replies use the id the client addressed.
                connectionIds.updateLocalCid(packet.getHeader().destinationId);
                processFrames(now, packet);
            }
        }
    }

    @Override
    public void handleHandshakeDone() {
        // A server never receives a legitimate HANDSHAKE_DONE, so receiving one closes the
        // connection in the App space.
        immediateClose(PacketNumberSpace.App, new ConnectionCloseException(TransportErrorCode.PROTOCOL_VIOLATION, "HANDSHAKE_DONE sent by a client"));
    }

    @Override
    public void handleNewConnectionIdFrame(NewConnectionIdFrame frame) {
        connectionIds.onNewConnectionId(frame);
    }

    @Override
    public void handleRetireConnectionIdFrame(RetireConnectionIdFrame frame, ParsedPacket packet) {
        connectionIds.onRetireConnectionId(frame, packet.getHeader().destinationId);
    }

    @Override
    public int getConnectionIdLength() {
        return connectionIds.cidLength;
    }

    /** The local id. */
    @Override
    public byte[] getSourceConnectionId() {
        // The local id in use, else the oldest one not retired (see ConnectionIdSet.current).
        return connectionIds.registry.current();
    }

    /** The client's id. */
    @Override
    public byte[] getDestinationConnectionId() {
        return connectionIds.connectionIds.current();
    }

    /** The client's peer id, proven by its certificate. */
    @Override
    public PeerId getRemotePeerId() {
        return tls.peerId;
    }

    @Override
    public void shutdown() {
        super.shutdown();
        // Removes the original destination id and every local id ever held, retired ones included.
        listener.registry.removeConnection(this, originalDestinationId);
        for (ConnectionIdEntry entry : connectionIds.registry.entries) {
            listener.registry.removeConnection(this, entry.connectionId);
        }
    }
}
