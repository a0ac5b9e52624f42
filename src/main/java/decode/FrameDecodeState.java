package decode;

import java.nio.charset.StandardCharsets;
import quic.Connection;
import quic.ReadableStream;

/**
 * State of the length-prefixed message decoding of one stream (see quic.FrameDataConsumer): the
 * message being filled and the fill position. A delivered message that ends with a newline is a
 * multistream protocol name, any other is protocol data.
 */
public final class FrameDecodeState {
    public final Connection handler;
    public boolean closed;
    public byte[] buffer;
    public int position;

    public FrameDecodeState(Connection handler) {
        this.handler = handler;
    }

    public int bufferLength() {
        return buffer == null ? 0 : buffer.length;
    }

    public void deliver(ReadableStream stream, byte[] message) throws Exception {
        if (message.length > 0 && message[message.length - 1] == '\n') {
            handler.onProtocol(stream, new String(message, 0, message.length - 1, StandardCharsets.UTF_8));
        } else {
            handler.onMessage(stream, message);
        }
    }
}
