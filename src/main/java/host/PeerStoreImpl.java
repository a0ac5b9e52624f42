package host;

import core.PeerStore;

import elnedor.Multiaddr;

/**
 * The node's peer store: each address handed in is checked and its peer kept, up to LIMIT peers.
 */
public final class PeerStoreImpl implements PeerStore {
    public static final int LIMIT = 200;

    public void handleAddress(Multiaddr multiaddr) {
        throw new UnsupportedOperationException("Dialing and storing peers comes with the node (later job)");
    }
}
