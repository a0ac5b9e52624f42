package quic;

public interface ParsedPacket {
    QuicPacket getHeader();

    QuicFrame[] getFrames();

    PacketKeys getKeys();

    long getPacketNumber();

    boolean isAckEliciting();

    /**
     * The level is read from the header, so implementations only have to supply getHeader.
     */
    default PacketNumberSpace getLevel() {
        return getHeader().level;
    }
}
