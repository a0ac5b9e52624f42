package quic;

import java.util.function.Consumer;

/**
 * Runs when a stream's control frame is lost: kind 0 (DATA_BLOCKED or STREAM_DATA_BLOCKED) sends
 * a blocked frame again if still blocked, 1 repeats the RESET_STREAM, 2 sends the current
 * MAX_STREAM_DATA.
 */
public final class StreamFrameAction implements Consumer<Frame> {
    public final ReadableStream stream;
    public final int kind;

    public StreamFrameAction(ReadableStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void accept(Frame lost) {
        switch (kind) {
            case 0 -> ReadableStream.sendBlocked(stream);
            // Queues a new request sized like the lost frame's payload. FrameFactory kind 1 builds
            // the frame, and this action stays its loss handler.
            case 1 -> stream.frameSender.addRequest(lost.payload.length, this, new FrameFactory(stream, 1));
            // Sends the current receiveLimit, not the lost value, since the limit may have grown
            // since then.
            case 2 -> stream.frameSender.enqueueFrame(Frame.maxStreamDataFrame(stream.streamId, stream.receiveLimit), this);
            default -> throw new IllegalStateException("unknown kind " + kind);
        }
        // Every kind wakes the sender.
        stream.connection.sendPending();
    }
}
