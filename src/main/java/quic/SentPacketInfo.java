/*
 * Holds what is kept for one sent packet: when it went out, its size, and the callback to run on
 * loss.
 */
package quic;

import java.util.function.Consumer;

public final class SentPacketInfo {
    public final Packet packet;
    public final long timeSent;
    public final int size;
    public final Consumer<Packet> lostCallback;
    /**
     * Both flags are volatile, so a write from one thread is visible to another without locking.
     */
    public volatile boolean acknowledged;
    public volatile boolean lost;

    public SentPacketInfo(Packet packet, long timeSent, int size, Consumer<Packet> lostCallback) {
        this.packet = packet;
        this.timeSent = timeSent;
        this.size = size;
        this.lostCallback = lostCallback;
    }

    /** Congestion window growth for this packet's acknowledgement: its size. */
    public long increment() {
        return size;
    }
}
