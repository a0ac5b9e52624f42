package decode;

import java.nio.charset.StandardCharsets;
import quic.Connection;
import quic.ReadableStream;

/**
 * State of the length-prefixed message decoding of one stream (see quic.FrameDataConsumer): the
 * message being filled and the fill position, or the bytes of a length prefix cut off by a chunk's
 * end. While the stream agrees on its protocol (multistream-select: the "/multistream/1.0.0"
 * header, then the protocol or "na"), a delivered message that ends with a newline is a protocol
 * name; once a protocol is named, every message is protocol data until a new header starts a new
 * agreement on the same stream.
 */
public final class FrameDecodeState {
    public final Connection handler;
    public boolean closed;
    public byte[] buffer;
    public int position;
    /** The start of a length prefix that a chunk ended in, or null. */
    public byte[] prefix;
    public boolean agreeing = true;

    public FrameDecodeState(Connection handler) {
        this.handler = handler;
    }

    public int bufferLength() {
        return buffer == null ? 0 : buffer.length;
    }

    public void deliver(ReadableStream stream, byte[] message) throws Exception {
        // A message is a protocol name only when its last byte is a newline. The name is the text
        // before that newline, so an empty message is never a name.
        String token = message.length > 0 && message[message.length - 1] == '\n'
                ? new String(message, 0, message.length - 1, StandardCharsets.UTF_8) : null;
        // Outside an agreement, only the header counts as a name. Any other newline-ended message
        // goes to onMessage as protocol data.
        if (token != null && (agreeing || token.equals("/multistream/1.0.0"))) {
            // The agreement goes on after the header or "na" and ends with any other name, which
            // is the chosen protocol.
            agreeing = token.equals("/multistream/1.0.0") || token.equals("na");
            handler.onProtocol(stream, token);
        } else {
            handler.onMessage(stream, message);
        }
    }
}
