package quic;

import java.nio.ByteBuffer;

/**
 * A parsed frame. The static parsers start after the frame type byte; bad input raises
 * IllegalArgumentException or BufferUnderflowException.
 */
public interface AckEliciting {
    FrameType getType();

    static PaddingFrame parsePadding(ByteBuffer buffer) {
        // Starts at 1 for the type byte already read. A run of zero bytes becomes one frame: the
        // type byte plus three zeros gives length 4.
        int length = 1;
        // Peeks without moving the position, so the first non-zero byte, the next frame's type, is
        // not consumed.
        while (buffer.hasRemaining() && buffer.get(buffer.position()) == 0) {
            buffer.get();
            length++;
        }
        return new PaddingFrame(length);
    }

    /**
     * ACK (0x02) or ACK with ECN counts (0x03). The ack delay is scaled with the peer's
     * ack_delay_exponent (3 when unknown) and given in milliseconds.
     */
    static AckFrame parseAck(ByteBuffer buffer, ParseContext context) {
        // Reads back the type byte, so the buffer must sit just after it.
        boolean ecn = buffer.get(buffer.position() - 1) == 0x03;
        long largest = VarInt.readLong(buffer);
        long delay = VarInt.readLong(buffer);
        int rangeCount = VarInt.readInt(buffer);
        // Two entries per range: the first range plus rangeCount more.
        long[] ranges = new long[(rangeCount + 1) * 2];
        // The first range counts down from largest: largest 10 with range length 2 covers 10 to 8.
        long smallest = largest - VarInt.readLong(buffer);
        ranges[0] = largest;
        ranges[1] = smallest;
        for (int i = 1; i <= rangeCount; i++) {
            // The next range ends gap + 2 below the previous smallest: smallest 8 with gap 1 ends
            // at 5, so 7 and 6 are unacknowledged.
            long end = smallest - VarInt.readLong(buffer) - 2;
            smallest = end - VarInt.readLong(buffer);
            if (smallest < 0) {
                throw new IllegalArgumentException("invalid ack range");
            }
            ranges[2 * i] = end;
            ranges[2 * i + 1] = smallest;
        }
        if (ecn) {
            // The three ECN counts are read only to skip them.
            VarInt.readLong(buffer);
            VarInt.readLong(buffer);
            VarInt.readLong(buffer);
        }
        // 3 is the QUIC default exponent when the peer's value is unknown.
        int exponent = context != null ? context.ackDelayExponent : 3;
        // The delay is in microseconds once scaled by 2^exponent: 1000 << 3 = 8000 µs gives 8 ms.
        // Division truncates.
        return new AckFrame(ranges, largest, rangeCount, (int) ((delay << exponent) / 1000));
    }

    static CryptoFrame parseCrypto(ByteBuffer buffer) {
        long offset = VarInt.readLong(buffer);
        byte[] data = readBytes(buffer, VarInt.readInt(buffer));
        return new CryptoFrame(offset, data, data.length);
    }

    /**
     * STREAM types 0x08-0x0f: bit 0x04 offset present, 0x02 length present, 0x01 fin.
     */
    static StreamFrame parseStream(byte type, ByteBuffer buffer) {
        int streamId = VarInt.readInt(buffer);
        // Without the offset bit, the data starts at offset 0.
        long offset = (type & 0x04) != 0 ? VarInt.readLong(buffer) : 0;
        // Without the length bit, the frame runs to the end of the buffer.
        int length = (type & 0x02) != 0 ? VarInt.readInt(buffer) : buffer.remaining();
        return new StreamFrame(streamId, offset, readBytes(buffer, length), (type & 0x01) != 0);
    }

    static NewConnectionIdFrame parseNewConnectionId(ByteBuffer buffer) {
        int sequenceNumber = VarInt.readInt(buffer);
        int retirePriorTo = VarInt.readInt(buffer);
        int length = buffer.get() & 0xff;
        // The length must be 1 to 20 bytes; 0 is rejected as well.
        if (length < 1 || length > 20) {
            throw new IllegalArgumentException("invalid connection id length");
        }
        byte[] connectionId = readBytes(buffer, length);
        // The last 16 bytes are the stateless reset token.
        return new NewConnectionIdFrame(sequenceNumber, retirePriorTo, connectionId, readBytes(buffer, 16));
    }

    /**
     * 0x1c carries the type of the frame that caused the close, 0x1d (application close) does not.
     */
    static ConnectionCloseFrame parseConnectionClose(byte type, ByteBuffer buffer) {
        long errorCode = VarInt.readLong(buffer);
        if (type == 0x1c) {
            // The offending frame type is read only to skip it.
            VarInt.readLong(buffer);
        }
        byte[] reason = readBytes(buffer, VarInt.readInt(buffer));
        // An empty reason becomes null.
        return new ConnectionCloseFrame(type, errorCode, reason.length > 0 ? reason : null);
    }

    /**
     * DATAGRAM (RFC 9221): 0x30 runs to the end of the packet, 0x31 has a length.
     */
    static DatagramFrame parseDatagram(byte type, ByteBuffer buffer) {
        int length = type == 0x31 ? VarInt.readInt(buffer) : buffer.remaining();
        return new DatagramFrame(readBytes(buffer, length));
    }

    private static byte[] readBytes(ByteBuffer buffer, int length) {
        // Rejects a negative length, or one beyond the remaining bytes, before allocating, so a
        // bogus length never sizes the array.
        if (length < 0 || length > buffer.remaining()) {
            throw new IllegalArgumentException("invalid frame length");
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }
}
