/*
 * CONNECTION_CLOSE frame holding its raw frame type, error code and reason bytes as given.
 */
package quic;

public final class ConnectionCloseFrame implements AckEliciting {
    public final int frameType;
    public final long errorCode;
    public final byte[] reasonPhrase;

    public ConnectionCloseFrame(int frameType, long errorCode, byte[] reasonPhrase) {
        this.frameType = frameType;
        this.errorCode = errorCode;
        this.reasonPhrase = reasonPhrase;
    }

    /**
     * Always reports ConnectionCloseFrame, whatever value the frameType field holds.
     */
    @Override
    public FrameType getType() {
        return FrameType.ConnectionCloseFrame;
    }
}
