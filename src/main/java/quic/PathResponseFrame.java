/*
 * PATH_RESPONSE frame holding its data as given.
 */
package quic;

public record PathResponseFrame(byte[] data) implements AckEliciting {
    @Override
    public FrameType getType() {
        return FrameType.PathResponseFrame;
    }
}
