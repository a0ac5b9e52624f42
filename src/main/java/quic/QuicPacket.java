package quic;

/**
 * A received packet header. packetStart holds the offset where the packet starts in the
 * datagram: the associated data of the packet protection runs from there.
 */
public final class QuicPacket {
    public final PacketNumberSpace level;
    public final QuicVersion version;
    public final byte firstByte;
    public final int packetStart;
    /**
     * The arrays are kept as passed, without a copy.
     */
    public final byte[] destinationId;
    public final byte[] sourceId;
    public final byte[] token;

    public QuicPacket(PacketNumberSpace level, QuicVersion version, byte firstByte, int packetStart,
                      byte[] destinationId, byte[] sourceId, byte[] token) {
        this.level = level;
        this.version = version;
        this.firstByte = firstByte;
        this.packetStart = packetStart;
        this.destinationId = destinationId;
        this.sourceId = sourceId;
        this.token = token;
    }
}
