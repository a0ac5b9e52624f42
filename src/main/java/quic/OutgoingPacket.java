/*
 * Builds the wire form of an outgoing packet and predicts its size before encryption. getSize and
 * serialize share the private header builder: the App space gets a short header with a key phase
 * bit, the other spaces a long header with version, both ids, an empty token for Initial and a
 * two-byte length. serialize then lets HeaderProtection build the payload and encrypt it with the
 * space's keys. The sizes add a 16-byte AEAD tag to the encrypted part.
 */
package quic;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A packet to send: long header for the Initial and Handshake spaces, short header for App.
 */
public abstract class OutgoingPacket implements Packet {
    public final PacketNumberSpace space;
    public final QuicVersion version;
    public final byte[] destinationId;
    public final byte[] sourceId;
    public final Frame[] frames;
    public final long packetNumber;

    OutgoingPacket(PacketNumberSpace space, QuicVersion version, byte[] destinationId, byte[] sourceId,
                   Frame[] frames, long packetNumber) {
        this.space = space;
        this.version = version;
        this.destinationId = destinationId;
        this.sourceId = sourceId;
        this.frames = frames;
        this.packetNumber = packetNumber;
    }

    @Override
    public long getPacketNumber() {
        return packetNumber;
    }

    @Override
    public int getPacketNumberLength() {
        // The length follows from the packet number's value, as HeaderProtection encodes it, so it
        // stays the same between getSize and serialize.
        return HeaderProtection.encodePacketNumber(packetNumber).length;
    }

    @Override
    public Frame[] getFrames() {
        return frames;
    }

    @Override
    public PacketNumberSpace getSpace() {
        return space;
    }

    @Override
    public int getSize() {
        // Reserves at least 4 - pnLength payload bytes: with a 1-byte packet number and 2 frame
        // bytes, 3 are counted, plus 16 tag bytes. Passing length 0 to header is enough because
        // the length field always takes two bytes.
        int pnLength = getPacketNumberLength();
        return header(0, 0).length + Math.max(getFramesLength(), 4 - pnLength) + 16;
    }

    @Override
    public byte[] serialize(PacketKeys keys) {
        int pnLength = getPacketNumberLength();
        byte[] payload = HeaderProtection.buildPayload(frames, pnLength);
        // The key phase bit is the parity of the key update count, so it flips on each key update;
        // the long header's length covers packet number, payload and tag.
        byte[] header = header(keys.keyUpdateCount % 2, pnLength + payload.length + 16);
        return HeaderProtection.encryptPacket(header, pnLength, payload, keys, packetNumber);
    }

    /**
     * The header up to and including the unprotected packet number; length is the value of the
     * long header's length field (packet number, payload and tag).
     */
    private byte[] header(int keyPhase, int length) {
        // 64 bytes cover the fixed fields of either header form besides the two ids.
        ByteBuffer buffer = ByteBuffer.allocate(64 + (sourceId != null ? sourceId.length : 0) + destinationId.length);
        if (space == PacketNumberSpace.App) {
            // 0x40 sets the fixed bit; the key phase sits in bit 0x04, and applyPacketNumberLength
            // adds the packet number length bits.
            buffer.put(HeaderProtection.applyPacketNumberLength((byte) (0x40 | keyPhase << 2), packetNumber));
            buffer.put(destinationId);
        } else {
            // Long header type: Initial is 0 and Handshake 2 in version 1, and version 2 adds 1,
            // making them 1 and 3.
            int type = (space == PacketNumberSpace.Initial ? 0 : 2) + (version.isVersion2() ? 1 : 0);
            buffer.put(HeaderProtection.applyPacketNumberLength((byte) (0xc0 | type << 4), packetNumber));
            buffer.put(version.toBytes());
            buffer.put((byte) destinationId.length);
            buffer.put(destinationId);
            buffer.put((byte) sourceId.length);
            buffer.put(sourceId);
            if (space == PacketNumberSpace.Initial) {
                // An outgoing Initial carries a zero-length token; other long-header packets have
                // no token field.
                VarInt.encode(0, buffer);
            }
            // Two-byte variable-length integer (prefix 0x4000), so it can hold only values below
            // 16384.
            buffer.putShort((short) (0x4000 | length));
        }
        buffer.put(HeaderProtection.encodePacketNumber(packetNumber));
        // Trims the buffer to the bytes written; the packet number is left unprotected here.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }
}
