/*
 * Holds a received Initial packet with its header, frames, packet number and the token carried in
 * the Initial header. Initial packets never take part in a key update, so hasKeyUpdate is always
 * false. getUpdatedKeys always throws, so callers must check hasKeyUpdate before asking for keys.
 */
package quic;

/**
 * A received Initial packet (built by PacketParser for the Initial space).
 */
public final class ParsedInitialPacket implements ParsedPacket {
    public final QuicPacket header;
    public final AckEliciting[] frames;
    public final long packetNumber;
    public final byte[] token;

    public ParsedInitialPacket(QuicPacket header, AckEliciting[] frames, long packetNumber, byte[] token) {
        this.header = header;
        this.frames = frames;
        this.packetNumber = packetNumber;
        this.token = token;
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
        return false;
    }

    @Override
    public PacketKeys getUpdatedKeys() {
        // Reached only if a caller skips the hasKeyUpdate check.
        throw new IllegalStateException("Initial packets have no updated keys");
    }
}
