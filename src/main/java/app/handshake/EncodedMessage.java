/*
 * Builds and holds a finished-type handshake message as both its raw body and its framed bytes.
 * encode prefixes the body with a four-byte big-endian header and returns an instance whose
 * getEncoded hands back that framed array. The constructor stores both arrays as given and does
 * not check that they match.
 */
package app.handshake;

import androidx.activity.h_2;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EncodedMessage extends h_2 implements HandshakeMessage {
    public final byte[] encoded;

    public final byte[] body;

    public EncodedMessage(byte[] body, byte[] encoded) {
        this.body = body;
        this.encoded = encoded;
    }

    @Override
    public final HandshakeType getType() {
        return HandshakeType.finished;
    }

    @Override
    public final byte[] getEncoded() {
        return this.encoded;
    }

    public static EncodedMessage encode(byte[] body) {
        // The body length must fit in 24 bits so that the OR on the header leaves the type byte
        // intact.
        int size = body.length;
        // For a 3-byte body this allocates 7 bytes: putInt writes the header big-endian into bytes
        // 0 to 3, and the body fills bytes 4 to 6.
        ByteBuffer allocate = ByteBuffer.allocate(4 + size);
        // Header: message type in the top byte, body length in the lower 24 bits
        int header = HandshakeType.finished.value << 24;
        allocate.putInt(header | size);
        allocate.put(body);
        // The buffer is exactly full at this point, so its backing array is already the complete
        // frame.
        byte[] res = allocate.array();
        return new EncodedMessage(body, res);
    }

    @Override
    public final boolean equals(Object other) {
        return other != null && EncodedMessage.class == other.getClass() &&
                Arrays.equals(new Object[]{this.body, this.encoded},
                        new Object[]{((EncodedMessage) other).body, ((EncodedMessage) other).encoded});
    }

    @Override
    public final int hashCode() {
        int hash = Arrays.hashCode(new Object[]{body, encoded}) * 31;
        return EncodedMessage.class.hashCode() + hash;
    }

    @Override
    public final String toString() {
        byte[] body = this.body;
        byte[] encoded = this.encoded;
        Object[] values = new Object[2];
        int index = 0;
        values[0] = body;
        values[1] = encoded;
        String[] names;
        if ("g;h".length() == 0) {
            names = new String[0];
        } else {
            // Field labels come from this semicolon-separated string and pair with values by
            // index.
            names = "g;h".split(";");
        }
        Class<EncodedMessage> type = EncodedMessage.class;
        StringBuilder builder = new StringBuilder();
        h_2.k0(type, builder, "[");
        for (; index < names.length; index++) {
            builder.append(names[index]);
            builder.append("=");
            builder.append(values[index]);
            if (index != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
