/*
 * DATA_BLOCKED frame carrying the connection-level limit as given.
 */
package quic;

public record DataBlockedFrame(long limit) implements AckEliciting {
    @Override
    public FrameType getType() {
        return FrameType.DataBlockedFrame;
    }
}
