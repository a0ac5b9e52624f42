package quic;

/**
 * The outgoing packet of the Handshake space.
 */
public final class HandshakePacket extends OutgoingPacket {
    /**
     * packetNumber comes first here but last in InitialPacket's constructor; both pass it last to
     * super.
     */
    public HandshakePacket(long packetNumber, QuicVersion version, byte[] destinationId, byte[] sourceId, Frame[] frames) {
        super(PacketNumberSpace.Handshake, version, destinationId, sourceId, frames, packetNumber);
    }
}
