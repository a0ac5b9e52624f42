/*
 * Encodes and decodes these integers through a ByteBuffer, moving its position; every helper from
 * read onward only delegates to encodedLength, encode or readInt.
 */
package quic;

import java.nio.ByteBuffer;

/**
 * QUIC variable-length integers (RFC 9000 section 16): the two top bits of the first byte give
 * the length, 1, 2, 4 or 8 bytes.
 */
public interface VarInt {

    static int encodedLength(long value) {
        // Negative values and those above 2^62-1 have no encoding and are rejected before any byte
        // is written.
        if (value < 0 || value > 0x3fffffffffffffffL) {
            throw new IllegalArgumentException("value out of range for a varint: " + value);
        }
        // Each limit is the largest value that fits beside the two prefix bits, so 300 needs 2
        // bytes.
        return value <= 63 ? 1 : value <= 16383 ? 2 : value <= 1073741823 ? 4 : 8;
    }

    /**
     * Writes the value and returns the number of bytes written.
     */
    static int encode(long value, ByteBuffer buffer) {
        int length = encodedLength(value);
        switch (length) {
            case 1 -> buffer.put((byte) value);
            // OR-ing in the prefix sets the top bits to 01, so 300 becomes 0x412C, written as
            // bytes 0x41 0x2C.
            case 2 -> buffer.putShort((short) (value | 0x4000));
            case 4 -> buffer.putInt((int) (value | 0x80000000L));
            default -> buffer.putLong(value | 0xc000000000000000L);
        }
        return length;
    }

    static long readLong(ByteBuffer buffer) {
        int first = buffer.get() & 0xff;
        // The top two bits n give 1 << n bytes: 0x41 has n = 1, and 0x01 then 0x2C decode to 300.
        int length = 1 << (first >> 6);
        long value = first & 0x3f;
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (buffer.get() & 0xff);
        }
        return value;
    }

    static int readInt(ByteBuffer buffer) {
        long value = readLong(buffer);
        // Reads can yield up to 2^62-1, so this check guards the cast.
        if (value > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("varint exceeds int range: " + value);
        }
        return (int) value;
    }

    static int read(ByteBuffer buffer) {
        return readInt(buffer);
    }

    static int varIntLength(long value) {
        return encodedLength(value);
    }

    static int sizeOf(long value) {
        return encodedLength(value);
    }

    static int encodeInt(int value, ByteBuffer buffer) {
        return encode(value, buffer);
    }

    static int encodeLong(long value, ByteBuffer buffer) {
        return encode(value, buffer);
    }

    static int write(long value, ByteBuffer buffer) {
        return encode(value, buffer);
    }

    static int writeInt(int value, ByteBuffer buffer) {
        return encode(value, buffer);
    }

    static int writeLong(long value, ByteBuffer buffer) {
        return encode(value, buffer);
    }

    static int writeVarInt(int value, ByteBuffer buffer) {
        return encode(value, buffer);
    }

    static int writeVarLong(long value, ByteBuffer buffer) {
        return encode(value, buffer);
    }
}
