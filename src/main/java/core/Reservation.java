package core;

import elnedor.Multiaddr;

import quic.AbstractQuicConnection;

/**
 * A slot at a relay: peers reach this node at circuitAddress until expire (unix seconds).
 */
public final class Reservation {
    public final RelayLimit limit;
    public final AbstractQuicConnection connection;
    public final Multiaddr relayAddress;
    /**
     * Peers dial circuitAddress, which goes through the relay at relayAddress.
     */
    public final Multiaddr circuitAddress;
    /**
     * Unix seconds, so compare it with the current time in seconds, not milliseconds.
     */
    public final long expire;

    public Reservation(RelayLimit limit, AbstractQuicConnection connection, Multiaddr relayAddress, Multiaddr circuitAddress, long expire) {
        this.limit = limit;
        this.connection = connection;
        this.relayAddress = relayAddress;
        this.circuitAddress = circuitAddress;
        this.expire = expire;
    }
}
