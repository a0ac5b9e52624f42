package core;

import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import util.ByteUtil;

/**
 * Stream frames: each is a varint length and the payload. A protocol token frame holds the token
 * and "\n" (multistream-select); a message frame holds the protobuf bytes.
 */
public final class MessageFactory {

    public static byte[] encodeProtocols(String... protocols) {
        // With a null message, only the protocol frames are written.
        return create(null, protocols);
    }

    public static byte[] encode(MessageLite message) {
        return create(message);
    }

    /**
     * The protocol tokens, then the message (when not null).
     */
    public static byte[] create(MessageLite message, String... protocols) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String protocol : protocols) {
            // The newline counts in the length: "/ipfs/id/1.0.0" gives a 1-byte varint 15, then 15
            // bytes.
            frame(out, (protocol + "\n").getBytes(StandardCharsets.UTF_8));
        }
        if (message != null) {
            // The message frame follows the tokens, so the protocol is selected before the message
            // is read.
            frame(out, message.toByteArray());
        }
        return out.toByteArray();
    }

    private static void frame(ByteArrayOutputStream out, byte[] payload) {
        // The buffer is sized exactly, so array() holds only this frame; for example, a 300-byte
        // payload takes a 2-byte varint and 302 bytes in all.
        ByteBuffer buffer = ByteBuffer.allocate(ByteUtil.varintSize(payload.length) + payload.length);
        ByteUtil.writeVarint(payload.length, buffer);
        out.writeBytes(buffer.put(payload).array());
    }
}
