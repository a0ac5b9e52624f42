/*
 * PADDING frame holding its length as given.
 */
package quic;

public record PaddingFrame(int length) implements AckEliciting {
    @Override
    public FrameType getType() {
        return FrameType.PaddingFrame;
    }
}
