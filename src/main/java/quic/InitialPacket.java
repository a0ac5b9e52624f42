/*
 * Outgoing packet of the Initial space; unlike HandshakePacket, the packet number is the last
 * argument.
 */
package quic;

public final class InitialPacket extends OutgoingPacket {
    public InitialPacket(QuicVersion version, byte[] destinationId, byte[] sourceId, Frame[] frames, long packetNumber) {
        super(PacketNumberSpace.Initial, version, destinationId, sourceId, frames, packetNumber);
    }
}
