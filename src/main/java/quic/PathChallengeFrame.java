/*
 * Holds the 8 data bytes that PacketParser reads for frame type 0x1a.
 */
package quic;

public record PathChallengeFrame(byte[] data) implements AckEliciting {
    @Override
    public FrameType getType() {
        return FrameType.PathChallengeFrame;
    }
}
