/*
 * NEW_TOKEN frame holding the token bytes as given.
 */
package quic;

public record NewTokenFrame(byte[] token) implements AckEliciting {
    @Override
    public FrameType getType() {
        return FrameType.NewTokenFrame;
    }
}
