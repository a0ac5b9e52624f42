/*
 * A STREAM_DATA_BLOCKED frame carrying the stream id and the limit it hit.
 */
package quic;

public record StreamDataBlockedFrame(int streamId, long limit) implements AckEliciting {
    @Override
    public FrameType getType() {
        return FrameType.StreamDataBlockedFrame;
    }
}
