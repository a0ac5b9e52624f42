/*
 * A STOP_SENDING frame naming one stream and an error code; getType reports its FrameType.
 */
package quic;

public final class StopSendingFrame implements AckEliciting {
    public final int streamId;
    public final long errorCode;

    public StopSendingFrame(int streamId, long errorCode) {
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public FrameType getType() {
        return FrameType.StopSendingFrame;
    }
}
