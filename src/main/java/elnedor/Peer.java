package elnedor;

/**
 * A known peer (row of the peer store): its id, one address, and whether it may be replaced.
 */
public final class Peer {
    public final Digest id;
    public final Multiaddr multiaddr;
    public final boolean replaceable;

    public Peer(Digest id, Multiaddr multiaddr, boolean replaceable) {
        this.id = id;
        this.multiaddr = multiaddr;
        this.replaceable = replaceable;
    }

    /**
     * The stored address bytes (without a peer id) as a Multiaddr; null stays null.
     */
    public static Multiaddr toMultiaddr(byte[] bytes) {
        // create throws IllegalArgumentException for malformed stored bytes. The peer id is left
        // null.
        return bytes == null ? null : Multiaddr.create(null, bytes);
    }
}
