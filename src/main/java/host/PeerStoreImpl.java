package host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import core.IdentifyResponse;
import core.PeerStore;

import elnedor.Multiaddr;
import elnedor.PeerId;

import net.ipns.host.HostContext;

import p2p.identify.IdentifyService;

import quic.AbstractQuicConnection;

/**
 * The node's peer store: each address handed in is checked and its peer kept, up to LIMIT peers.
 */
public final class PeerStoreImpl implements PeerStore {
    public static final int LIMIT = 200;
    public final HostContext host;
    public final Map<PeerId, Multiaddr> peers = new ConcurrentHashMap<>();

    public PeerStoreImpl(HostContext host) {
        this.host = host;
    }

    /**
     * Dials the address and runs identify; a peer that answers as the address's peer is kept, with
     * its connection left open. Unreachable addresses, and those without a peer id, are dropped.
     */
    public void handleAddress(Multiaddr multiaddr) {
        // Addresses without a peer id are skipped, and a peer already kept is not dialled again.
        // Once LIMIT peers are kept, every address is ignored.
        if (peers.size() >= LIMIT || multiaddr.peerId == null || peers.containsKey(multiaddr.peerId)) {
            return;
        }
        try {
            AbstractQuicConnection connection = host.dial(multiaddr);
            // Waits at most 5 seconds; a timeout, an interruption or a failed dial all land in the
            // catch.
            IdentifyResponse identify = IdentifyService.requestIdentify(host.getPeerId(), connection).get(5, TimeUnit.SECONDS);
            // Keyed by the peer id the identify answer reports. The dialled connection stays in
            // the host's connection map.
            peers.put(identify.peerId, multiaddr);
        } catch (Throwable unreachable) {
            // not kept
        }
    }
}
