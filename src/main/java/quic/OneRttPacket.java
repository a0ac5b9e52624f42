package quic;

/**
 * A received 1-RTT packet; updatedKeys is set when its key phase started a key update.
 */
public record OneRttPacket(QuicPacket header, AckEliciting[] frames, long packetNumber,
                           PacketKeys updatedKeys) implements ParsedPacket {
    @Override
    public QuicPacket getHeader() {
        return header;
    }

    @Override
    public AckEliciting[] getFrames() {
        return frames;
    }

    @Override
    public long getPacketNumber() {
        return packetNumber;
    }

    /**
     * A null updatedKeys means there is no key update. getUpdatedKeys then returns null, whereas
     * the Initial and Handshake packets throw.
     */
    @Override
    public boolean hasKeyUpdate() {
        return updatedKeys != null;
    }

    @Override
    public PacketKeys getUpdatedKeys() {
        return updatedKeys;
    }
}
