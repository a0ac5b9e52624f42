package quic;

/**
 * The three packet number spaces, in order Initial, Handshake, App.
 */
public enum PacketNumberSpace {
    Initial,
    Handshake,
    App;

    /**
     * values() builds a new array on each call; this one is built once and shared.
     */
    public static final PacketNumberSpace[] levels = PacketNumberSpace.values();
}
