package net.ipns.host;

import elnedor.PeerId;

/**
 * TLS settings of a dial: the peer the server's certificate must belong to.
 */
public final class HandshakeConfig {
    public final PeerId expectedPeer;

    public HandshakeConfig(PeerId expectedPeer) {
        this.expectedPeer = expectedPeer;
    }
}
