/*
 * Holds an encoded QUIC frame as a type tag plus its full wire bytes, type byte included, and
 * builds the few frames the connection creates itself. Each factory sizes a ByteBuffer exactly
 * from VarInt.varIntLength, writes the type byte and then the varint fields, and wraps the backing
 * array. Two fixed frames are built once in the static block and shared.
 */
package quic;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

import util.DefaultSettings;

public final class Frame extends androidx.activity.h_2 {

    /**
     * Shared instances whose payload array is exposed through a public field, so writing into it
     * would change every later use.
     */
    public static final Frame handshakeDoneFrame;
    public static final Frame pingFrame;

    public static final Random random;


    public final FrameType type;
    public final byte[] payload;

    static {
        // Each of the two fixed frames is a one-byte payload holding only its type byte.
        ByteBuffer buffer = ByteBuffer.allocate(1);
        buffer.put((byte) 0x1e);
        handshakeDoneFrame = new Frame(FrameType.HandshakeDoneFrame, buffer.array());

        ByteBuffer pingFrameBuffer = ByteBuffer.allocate(1);
        pingFrameBuffer.put((byte) 0x1);
        pingFrame = new Frame(FrameType.PingFrame, pingFrameBuffer.array());

        random = new Random();
    }

    public Frame(FrameType type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * The buffer is one type byte plus the varint length of maxStreams, so it fills exactly; bidi
     * selects 0x12 and otherwise 0x13 is written.
     */
    public static Frame maxStreamsFrame(long maxStreams, boolean bidi) {
        ByteBuffer buffer = ByteBuffer.allocate(1+VarInt.varIntLength(maxStreams));
        buffer.put( bidi ? (byte) 0x12 : (byte) 0x13);
        VarInt.writeVarLong(maxStreams, buffer);
        return new Frame(FrameType.MaxStreamsFrame, buffer.array());
    }


    /**
     * The payload is padding zero bytes and carries no separate type byte; padding 0 gives an
     * empty payload.
     */
    public static Frame paddingFrame(int padding) {
        return new Frame(FrameType.PaddingFrame, new byte[padding]);
    }

    /**
     * Lays out the type byte 0x1c, the error code, a frame-type field of 0 and the reason length
     * as varints, then the reason bytes. A reason of 3 bytes gives frameSize = 1 + len(error) +
     * len(0) + len(3) + 3.
     */
    public static Frame connectionCloseFrame(ConnectionCloseException exp) {
        short error = exp.error.code;
        byte[] reason = DefaultSettings.reason;
        String message = exp.getMessage();

        // the message is only used when it has a non-whitespace character
        if (message != null) {
            int index = 0;
            while (index < message.length()) {
                int codePoint = message.codePointAt(index);
                if (!Character.isWhitespace(codePoint)) {
                    reason = message.getBytes(StandardCharsets.UTF_8);
                    break;
                }
                index += Character.charCount(codePoint);
            }
        }

        int frameType = 0;
        int reasonPhraseLength = reason.length;
        int frameSize = 1 + VarInt.varIntLength(error) +
                    VarInt.varIntLength(frameType) + VarInt.varIntLength(reasonPhraseLength)+
                    reasonPhraseLength;
        ByteBuffer buffer = ByteBuffer.allocate(frameSize);
        buffer.put((byte) 0x1c);
        VarInt.writeVarInt(error, buffer);
        VarInt.writeVarInt(frameType, buffer);
        VarInt.writeVarInt(reasonPhraseLength, buffer);
        buffer.put(reason);

        return new Frame(FrameType.ConnectionCloseFrame, buffer.array());
    }

    /**
     * Writes the type byte 0x11, then streamIndex and sk as varints, into a buffer sized to hold
     * exactly those three parts.
     */
    public static Frame maxStreamDataFrame(int streamIndex, long sk) {
        ByteBuffer buffer = ByteBuffer.allocate(1+VarInt.varIntLength(streamIndex)+VarInt.varIntLength(sk));
        buffer.put((byte) 0x11);
        VarInt.writeVarInt(streamIndex, buffer);
        VarInt.writeVarLong(sk, buffer);
        return new Frame(FrameType.MaxStreamDataFrame, buffer.array());
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != Frame.class) {
            return false;
        }
        Frame other = (Frame) o;
        // The payload byte[] goes through Arrays.equals on Object[], so it is compared by
        // reference: two frames with equal bytes in different arrays are not equal.
        return Arrays.equals(new Object[]{type, payload}, new Object[]{other.type, other.payload});
    }

    @Override
    public int hashCode() {
        return Frame.class.hashCode() + Arrays.hashCode(new Object[]{type, payload}) * 31;
    }

    @Override
    public String toString() {
        Object[] values = {type, payload};
        // The names pair by index with type and payload; the payload prints as an array reference,
        // not its bytes.
        String[] names = "g;h".split(";");
        StringBuilder builder = new StringBuilder();
        androidx.activity.h_2.k0(Frame.class, builder, "[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
