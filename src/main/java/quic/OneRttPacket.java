package quic;

/**
 * A received 1-RTT packet; updatedKeys is set when its key phase started a key update.
 */
public final class OneRttPacket implements ParsedPacket {
    public final QuicPacket header;
    public final AckEliciting[] frames;
    public final long packetNumber;
    public final PacketKeys updatedKeys;

    public OneRttPacket(QuicPacket header, AckEliciting[] frames, long packetNumber, PacketKeys updatedKeys) {
        this.header = header;
        this.frames = frames;
        this.packetNumber = packetNumber;
        this.updatedKeys = updatedKeys;
    }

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

    @Override
    public boolean hasKeyUpdate() {
        return updatedKeys != null;
    }

    @Override
    public PacketKeys getUpdatedKeys() {
        return updatedKeys;
    }
}
