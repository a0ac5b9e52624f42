package net.ipns.host;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Collection;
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

import p5.PublicKeyUtils;

import quic.AbstractQuicConnection;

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
    public final AddressUtil streams = new AddressUtil();
    public final Map<String, ProtocolHandler> protocols = new ConcurrentHashMap<>();
    public final Transport transport = new Transport(protocols);
    public final Map<Object, AbstractQuicConnection> connections = new ConcurrentHashMap<>();
    public final Collection<Reservation> reservations = ConcurrentHashMap.newKeySet();
    public final SwapSessionState swapState = new SwapSessionState(this);
    public final Exchange exchange;

    public HostContext(TlsIdentity identity, BlockStorage blockStore, Function<Cid, Boolean> skipSwap) {
        this.identity = identity;
        this.blockStore = blockStore;
        this.skipSwap = skipSwap;
        this.exchange = new Exchange(blockStore);
        protocols.put("/ipfs/id/1.0.0", new IdentifyProtocolHandler(this, 0));
        protocols.put("/ipfs/id/push/1.0.0", new IdentifyProtocolHandler(this, 1));
        protocols.put("/lite/swap/1.0.0", new SwapProtocolHandler(this));
    }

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

    public Set<String> getProtocols() {
        return protocols.keySet();
    }

    public HashSet<AbstractQuicConnection> getConnections() {
        return new HashSet<>(connections.values());
    }

    public void ensureStarted() {
        throw new UnsupportedOperationException("host runtime (QUIC server)");
    }

    public HashSet<Multiaddr> getListenAddresses() {
        throw new UnsupportedOperationException("host runtime (QUIC server)");
    }
}
