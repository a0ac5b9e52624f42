package quic;

/**
 * Despite its name, the outgoing packet of the Handshake space (PacketWriter builds it there).
 */
public final class ZeroRttPacket extends OutgoingPacket {
    public ZeroRttPacket(long packetNumber, QuicVersion version, byte[] destinationId, byte[] sourceId, Frame[] frames) {
        super(PacketNumberSpace.Handshake, version, destinationId, sourceId, frames, packetNumber);
    }
}
