/*
 * Builds one stream's blocked frame on demand, each time it is asked.
 */
package quic;

import java.util.function.Function;

/**
 * Supplies a stream's DATA_BLOCKED or STREAM_DATA_BLOCKED frame (kind 0).
 */
public final class StreamSendAction implements Function<Integer, Frame> {
    public final ReadableStream stream;
    public final int kind;

    public StreamSendAction(ReadableStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public Frame apply(Integer maxSize) {
        // Both maxSize and kind are ignored; the frame always comes from
        // ReadableStream.buildBlockedFrame.
        return ReadableStream.buildBlockedFrame(stream);
    }
}
