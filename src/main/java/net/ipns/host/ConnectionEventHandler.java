package net.ipns.host;

import decode.FrameDecodeState;
import java.util.function.Function;
import quic.Connection;
import quic.FrameDataConsumer;
import quic.ReadableStream;

/**
 * Kind 1: for a stream, the Consumer that decodes its received data into messages for the
 * handler.
 */
public final class ConnectionEventHandler implements Function<ReadableStream, FrameDataConsumer> {
    public final Connection handler;
    public final int kind;

    public ConnectionEventHandler(Connection handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public FrameDataConsumer apply(ReadableStream stream) {
        // Only kind 1 is implemented; other kinds fail on each call.
        if (kind != 1) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        // Each call builds a fresh decode state, so partial frames of one stream never mix with
        // another's. The stream argument is not used.
        return new FrameDataConsumer(handler, new FrameDecodeState(handler));
    }
}
