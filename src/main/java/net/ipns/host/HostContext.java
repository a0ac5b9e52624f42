/*
 * Ties the node's parts together around shared concurrent collections. The constructor registers
 * four protocol handlers in the protocols map, and Transport reads that same map to dispatch
 * incoming streams. Connections reach the connections map two ways: the server's accept callback
 * puts them in, and dial puts them in too. Both are keyed by connectionId, so stop closes both
 * kinds. ensureStarted must run before getListenAddresses, which returns an empty set while no
 * server exists. After stop, a later ensureStarted starts a new server.
 */
package net.ipns.host;

import java.net.ConnectException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import app.ipfs.brinevik.Exchange;
import app.swap.SwapProtocolHandler;
import app.swap.SwapSessionState;

import core.AddressUtil;
import core.ProtocolHandler;
import core.Reservation;

import crypto.pb.Crypto;

import elnedor.Cid;
import elnedor.Multiaddr;
import elnedor.PeerId;

import p2p.identify.IdentifyProtocolHandler;

import host.PeerStoreImpl;

import crypto.PublicKeyUtils;

import quic.AbstractQuicConnection;
import quic.ConnectionOptions;
import quic.QuicClientConnection;
import quic.QuicConnector;
import quic.SocketReceiver;

import storage.BlockStorage;

/**
 * The node (host): identity, protocol table and incoming-stream dispatcher, open connections,
 * relay reservations, block store and the ways blocks are fetched (swap, or the exchange where
 * skipSwap says so).
 */
public final class HostContext {
    public final TlsIdentity identity;
    public final BlockStorage blockStore;
    public final Function<Cid, Boolean> skipSwap;
    public final AddressUtil addressUtil = new AddressUtil();
    public final Map<String, ProtocolHandler> protocols = new ConcurrentHashMap<>();
    /**
     * Transport gets this map object itself, so handlers put in later are dispatched too.
     */
    public final Transport transport = new Transport(protocols);
    public final Map<Object, AbstractQuicConnection> connections = new ConcurrentHashMap<>();
    public final Collection<Reservation> reservations = ConcurrentHashMap.newKeySet();
    /**
     * Field initializers run before the constructor body, so this and peerStore receive the host
     * while exchange is still null and no protocol is registered.
     */
    public final SwapSessionState swapState = new SwapSessionState(this);
    public final Exchange exchange;
    public final PeerStoreImpl peerStore = new PeerStoreImpl(this);
    /**
     * Volatile so getListenAddresses can read it without the lock that ensureStarted and stop
     * hold.
     */
    public volatile SocketReceiver server;

    public HostContext(TlsIdentity identity, BlockStorage blockStore, Function<Cid, Boolean> skipSwap) {
        this.identity = identity;
        this.blockStore = blockStore;
        this.skipSwap = skipSwap;
        this.exchange = new Exchange(this);
        // One handler class serves both identify protocols: kind 0 for the request, kind 1 for
        // push.
        protocols.put("/ipfs/id/1.0.0", new IdentifyProtocolHandler(this, 0));
        protocols.put("/ipfs/id/push/1.0.0", new IdentifyProtocolHandler(this, 1));
        protocols.put("/lite/swap/1.0.0", new SwapProtocolHandler(this));
        protocols.put(Exchange.PROTOCOL, exchange);
    }

    /**
     * Port 0 lets the system pick a free UDP port. The socket closes on return, so the port is
     * only known free at that moment.
     */
    public static int randomFreePort() throws SocketException {
        try (DatagramSocket socket = new DatagramSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public PeerId getPeerId() {
        return identity.peerId;
    }

    public Crypto.PublicKey getPublicKey() {
        return PublicKeyUtils.marshalPublicKey(identity.publicKey);
    }

    /**
     * A live view of the map's keys, so it follows later registrations.
     */
    public Set<String> getProtocols() {
        return protocols.keySet();
    }

    /** The open connections; closed ones are dropped. */
    public HashSet<AbstractQuicConnection> getConnections() {
        // removeIf on the values view deletes the map entries. The returned copy can be iterated
        // while other threads change the map.
        connections.values().removeIf(connection -> !connection.isConnected());
        return new HashSet<>(connections.values());
    }

    /** Starts the QUIC server on a free UDP port of every interface, once; it answers with the transport. */
    public synchronized void ensureStarted() {
        // The null check under the lock makes repeat calls do nothing until stop clears server.
        if (server == null) {
            try {
                server = new SocketReceiver(new DatagramSocket(0), identity, transport,
                        connection -> connections.put(connection.connectionId, connection));
            } catch (SocketException e) {
                throw new IllegalStateException(e);
            }
            server.start();
        }
    }

    public synchronized void stop() {
        // getConnections has already pruned disconnected entries, so close runs only on connected
        // ones, and clear drops the rest.
        getConnections().forEach(AbstractQuicConnection::close);
        connections.clear();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * The server's port at each address of the interfaces that are up, loopback included; link-local
     * addresses are left out, since a multiaddr holds no interface to reach them through.
     */
    public HashSet<Multiaddr> getListenAddresses() {
        HashSet<Multiaddr> addresses = new HashSet<>();
        // A local copy, so a concurrent stop setting the field to null cannot fail between the
        // check and the use.
        SocketReceiver server = this.server;
        if (server != null) {
            try {
                for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (face.isUp()) {
                        for (InetAddress address : Collections.list(face.getInetAddresses())) {
                            if (!address.isLinkLocalAddress()) {
                                addresses.add(Multiaddr.create(getPeerId(), address, server.socket.getLocalPort()));
                            }
                        }
                    }
                }
            } catch (SocketException e) {
                throw new IllegalStateException(e);
            }
        }
        return addresses;
    }

    /** Dials the address; the connection is kept open and its peer's streams go to the transport. */
    public QuicClientConnection dial(Multiaddr address) throws ConnectException {
        // A failed connect throws ConnectException, and then nothing is added to connections.
        QuicClientConnection connection = QuicConnector.connect(transport, address, new ConnectionOptions(false), identity, addressUtil);
        // Keyed like server-accepted connections, so stop closes dialled ones as well.
        connections.put(connection.connectionId, connection);
        return connection;
    }
}
