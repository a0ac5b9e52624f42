package quic;

import java.util.function.Consumer;

/**
 * A built packet with the callback to run when it is declared lost.
 */
public final class PacketToSend {
    public final Packet packet;
    /**
     * A raw Consumer, so the type of argument it expects is not checked.
     */
    public final Consumer callback;

    public PacketToSend(Packet packet, Consumer callback) {
        this.packet = packet;
        this.callback = callback;
    }
}
