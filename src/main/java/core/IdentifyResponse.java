package core;

import elnedor.Multiaddr;
import elnedor.PeerId;

/**
 * What a peer told about itself in identify; observedAddress is this side's address as it saw it.
 */
public final class IdentifyResponse {
    public final PeerId peerId;
    public final String agentVersion;
    /**
     * The arrays are kept as given, not copied; treat them as read-only.
     */
    public final Multiaddr[] listenAddresses;
    public final String[] protocols;
    /**
     * This is this node's address as the remote saw it, not the remote's own address.
     */
    public final Multiaddr observedAddress;

    public IdentifyResponse(PeerId peerId, String agentVersion, Multiaddr[] listenAddresses, String[] protocols, Multiaddr observedAddress) {
        this.peerId = peerId;
        this.agentVersion = agentVersion;
        this.listenAddresses = listenAddresses;
        this.protocols = protocols;
        this.observedAddress = observedAddress;
    }
}
