/*
 * PING frame; it has no fields.
 */
package quic;

public record PingFrame() implements AckEliciting {
    @Override
    public FrameType getType() {
        return FrameType.PingFrame;
    }
}
