/*
 * HANDSHAKE_DONE frame; it has no fields.
 */
package quic;

public record HandshakeDoneFrame() implements AckEliciting {
    @Override
    public FrameType getType() {
        return FrameType.HandshakeDoneFrame;
    }
}
