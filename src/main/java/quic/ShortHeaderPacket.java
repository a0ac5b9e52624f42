/*
 * An outgoing packet fixed to the App packet number space; the caller supplies its number and
 * frames.
 */
package quic;

public final class ShortHeaderPacket extends OutgoingPacket {
    public ShortHeaderPacket(long packetNumber, QuicVersion version, byte[] destinationId, Frame[] frames) {
        super(PacketNumberSpace.App, version, destinationId, null, frames, packetNumber);
    }
}
