/*
 * A STREAMS_BLOCKED frame; bidi selects the stream type, limit the count.
 */
package quic;

public record StreamsBlockedFrame(boolean bidi, int limit) implements AckEliciting {
    @Override
    public FrameType getType() {
        return FrameType.StreamsBlockedFrame;
    }
}
