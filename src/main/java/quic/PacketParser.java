/*
 * Parses QUIC packets in two stages. parseInitial and parseHandshake read the long-header
 * connection IDs, plus the token for Initial packets, and return a QuicPacket. They leave the
 * buffer at the length field, which parseProtected reads before calling decryptAndParse.
 * decryptAndParse removes header protection, recovers the full packet number, may derive
 * next-generation keys, decrypts the payload with AES-GCM and decodes every frame. It then wraps
 * the result in a ParsedPacket chosen by the packet number space.
 */
package quic;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;

import app.handshake.DecryptionException;
import app.handshake.ProtocolException;

/**
 * Static helpers for parsing QUIC packets from a ByteBuffer
 */
public interface PacketParser {

    public static QuicPacket parseHandshake(ByteBuffer buffer, byte firstByte,
                                            int packetStart, QuicVersion version)
            throws ProtocolException {
        // The two long-header type bits must hold the Handshake code: 2 in version 1, 3 in version
        // 2.
        if ((firstByte & 0x30) >> 4 != (version.isVersion2() ? 3 : 2)) {
            throw new IllegalStateException("Programming error: this method shouldn't have been called if packet is not Initial");
        }

        // The length is a signed byte, so values above 127 read as negative and are rejected with
        // those over 20.
        byte cidLength = buffer.get();
        if (cidLength < 0 || cidLength > 20) throw new ProtocolException("invalid packet length");
        if (buffer.remaining() < cidLength) throw new ProtocolException("invalid packet length");
        byte[] dcid = new byte[cidLength];
        buffer.get(dcid);
        cidLength = buffer.get();
        if (cidLength < 0 || cidLength > 20) throw new ProtocolException("invalid packet length");
        if (buffer.remaining() < cidLength) throw new ProtocolException("invalid packet length");
        byte[] scid = new byte[cidLength];
        buffer.get(scid);
        // do not attempt to read token length, or token: they're not in handshake packets
        QuicPacket headerHandshake = new QuicPacket(
                PacketNumberSpace.Handshake, version, firstByte, packetStart, dcid, scid, null);
        return headerHandshake;
    }

    /**
     * Returns true when the type field is the Initial code for the version: 1 in version 2, 0
     * otherwise. These are the same values parseInitial checks.
     */
    public static boolean isExpectedType(int typeField, QuicVersion version) {
        if (version.isVersion2()) {
            return typeField == 1;
        } else {
            return typeField == 0;
        }
    }

    /**
     * The length varint covers the packet number plus the ciphertext, and reading it leaves the
     * buffer at the protected packet number.
     */
    static ParsedPacket parseProtected(
            QuicPacket quicPacket, ByteBuffer buffer,
            PacketKeys keys, long largestPn, ParseContext context)
            throws ProtocolException, DecryptionException {
        // read varint payload length
        int payloadLength = VarInt.readInt(buffer);
        return decryptAndParse(quicPacket, buffer, payloadLength, keys, largestPn, context);
    }

    static ParsedPacket decryptAndParse(
            QuicPacket quicPacket, ByteBuffer buffer,
            int payloadLength, PacketKeys keys, long largestPn, ParseContext context)
            throws ProtocolException, DecryptionException {
        // The whole declared payload must be present before any byte of it is read.
        if (buffer.remaining() < payloadLength) {
            throw new ProtocolException("invalid packet length");
        }
        // parse and decrypt pn:

        // decrypt the first byte of the header, as well as get the true packet number:
        int pnLocation = buffer.position();
        // There must be at least 4 bytes of payload +
        // 16 for a sample, regardless of the packet number length.
        if (buffer.remaining() < 4) {
            throw new ProtocolException("invalid packet length");
        }
        // The sample offset assumes a 4-byte packet number, because the real length is still
        // hidden in the protected first byte.
        buffer.position(pnLocation + 4); // sample starts 4 bytes after the packet number offset
        if (buffer.remaining() < 16) {
            throw new ProtocolException("invalid packet length");
        }
        byte[] sample = new byte[16];
        buffer.get(sample);
        // mask[0] unmasks the first byte and mask[1] to mask[4] unmask up to four packet number
        // bytes.
        byte[] mask = HeaderProtection.computeHeaderMask(sample, 4, keys);
        byte firstByte = quicPacket.firstByte; // still encrypted
        {
            // Long headers (bit 0x80 set) protect only the low 4 bits, while short headers protect
            // the low 5, which include the key phase bit.
            byte decryptedMask = (firstByte & 0x80) == 0x80 ? (byte) (mask[0] & 0xf) : (byte) (mask[0] & 0x1f);
            firstByte ^= decryptedMask;
        }
        // check if it's time for a keyUpdate:
        PacketKeys updatedKeys = null;
        if (quicPacket.level == PacketNumberSpace.App) {
            // If the key phase bit differs from the parity of keyUpdateCount, the next key
            // generation is used. For example, count 1 with phase bit 0 triggers it. These keys
            // are recorded so that OneRttPacket can return them.
            int keyPhase = (firstByte & 0x4) >> 2;
            if (keys.keyUpdateCount % 2 != keyPhase) {
                keys = PacketKeys.nextKeyGeneration(quicPacket.version, keys);
                updatedKeys = keys;
            }
        }

        // The unmasked low two bits give the packet number length, so values 0 to 3 mean 1 to 4
        // bytes.
        buffer.position(pnLocation);
        int pnlen = (firstByte & 0x3) + 1;
        byte[] pnEncrypted = new byte[pnlen];
        buffer.get(pnEncrypted);
        byte[] pnPlain = new byte[pnlen];
        for (int i = 0; i < pnlen; ++i) {
            pnPlain[i] = (byte) (pnEncrypted[i] ^ mask[i + 1]);
        }
        {
            int decPn = 0;
            // decode the packet number from plaintext
            for (int i = 0; i < pnlen; ++i) {
                // The truncated packet number is assembled big-endian from the unmasked bytes.
                decPn = (decPn << 8) | (pnPlain[i] & 0xff);
            }
            // The full number is the value nearest largestPn + 1 whose low bits match. For
            // example, with largestPn 250, a 1-byte length and decoded value 2, the candidate is
            // 2. Since 2 <= 251 - 128, it becomes 258.
            long expectedPn = largestPn + 1;
            long pnWin = 1L << (pnlen * 8);
            long pnHwin = pnWin / 2;
            long candidatePn = (expectedPn & ~(pnWin - 1)) | decPn;
            if (candidatePn <= expectedPn - pnHwin && candidatePn < (1L << 62) - pnWin) {
                candidatePn += pnWin;
            } else if (candidatePn > expectedPn + pnHwin && candidatePn >= pnWin) {
                candidatePn -= pnWin;
            }
            // From here on, largestPn holds this packet's full number, which feeds the nonce and
            // the returned packet.
            largestPn = candidatePn;
        }
        // run the decryption now that we have complete header information,
        // The encryption's associated data is the whole header, with (1) first byte
        // updated and (2) the packet number in cleartext.
        int afterHeader = buffer.position();
        byte[] aad;
        {
            // The associated data runs from packetStart to the end of the packet number;
            // its first byte and trailing packet number are overwritten with their unprotected
            // values.
            int aadLength = afterHeader - quicPacket.packetStart;
            // The associated data spans the header from packetStart through the packet number,
            // copied raw and then patched with the unprotected first byte and packet number.
            aad = new byte[aadLength];
            buffer.position(quicPacket.packetStart);
            buffer.get(aad);
            aad[0] = firstByte;
            buffer.position(afterHeader);
            System.arraycopy(pnPlain, 0, aad, aadLength - pnlen, pnlen);
        }
        // The ciphertext length is the payload length minus the packet number bytes, and it
        // includes the 16-byte authentication tag.
        int ciphertextLength = payloadLength - pnlen;
        if (ciphertextLength < 1) {
            throw new ProtocolException("invalid packet length");
        }
        // The buffer is left just past this packet, so the caller can continue reading after it.
        buffer.position(afterHeader + ciphertextLength);
        // Buffer positions are used directly as indexes into the backing array, so the buffer must
        // be array-backed.
        byte[] buffArr = buffer.array();
        int decryptedOffset = afterHeader;
        int decryptedLength = ciphertextLength;


        ByteBuffer nonce = ByteBuffer.allocate(12);
        {  // fill nonce
            // Four zero bytes followed by the 8-byte big-endian packet number make the 12-byte
            // value that is XORed with the IV.
            nonce.putInt(0);
            nonce.putLong(largestPn);
            byte[] nonceB = new byte[12];
            {
                // nonce is iv XOR the 96-bit big-endian packet number
                byte[] packetNumberBytes = nonce.array();
                for (int i = 0; i < packetNumberBytes.length; ++i) {
                    nonceB[i] = (byte) (packetNumberBytes[i] ^ keys.iv[i]);
                }
            }
            nonce = ByteBuffer.wrap(nonceB);
        }
        Cipher aeadCipher = keys.aeadCipher;
        byte[] decrypted = null;
        {
            final int length = decryptedLength;
            final int offset = decryptedOffset;
            var cipher = aeadCipher;
            if (buffArr.length <= 16) {
                throw new DecryptionException("ciphertext must be longer than 16 bytes");
            }
            try {
                // The tag length is 128 bits.
                GCMParameterSpec spec =
                        new GCMParameterSpec(16 * 8, nonce.array());
                cipher.init(Cipher.DECRYPT_MODE, keys.key, spec);
                cipher.updateAAD(aad);
                // doFinal checks the tag. A mismatch becomes a DecryptionException, while the
                // other crypto failures are treated as setup errors.
                decrypted = cipher.doFinal(buffArr, offset, length);
            } catch (AEADBadTagException e) {
                throw new DecryptionException(e.toString());
            } catch (InvalidKeyException | InvalidAlgorithmParameterException
                     | IllegalBlockSizeException | BadPaddingException e) {
                throw new IllegalStateException(e);
            }
        }
        ByteBuffer plainText = ByteBuffer.wrap(decrypted);

        // now, we have a decrypted packet!  Parse it.
        AckEliciting[] frames;
        {
            ArrayList<AckEliciting> list = new ArrayList<>();
            try {
                // Each frame starts with one type byte. Cases that continue add their own frame,
                // and cases that break leave f for the shared add at the end of the loop.
                while (plainText.remaining() > 0) {
                    byte type = plainText.get();
                    AckEliciting f;
                    switch (type) {
                        case 0x0:
                            // padding
                            f = AckEliciting.parsePadding(plainText);
                            break;
                        case 0x2:
                        // Types 0x2 and 0x3 are both ACK frames, and both are decoded by parseAck
                        // with the parse context.
                        case 0x3: // ack
                            f = AckEliciting.parseAck(plainText, context);
                            break;
                        case 0x1: // ping
                            f = new PingFrame();
                            break;
                        case 0x4: // ResetStream
                            f = new ResetStreamFrame(VarInt.readInt(plainText),
                                    VarInt.readLong(plainText), VarInt.readLong(plainText));
                            break;
                        case 0x5: // StopSending
                            list.add(new StopSendingFrame(VarInt.readInt(plainText), VarInt.readLong(plainText)));
                            continue;
                        case 0x6:
                            f = AckEliciting.parseCrypto(plainText);
                            break;
                        case 0x7: { // New token
                            int tokenLength = VarInt.readInt(plainText);
                            // The token length is checked against the bytes left, so a bad length
                            // fails before any allocation.
                            if (tokenLength < 0 || tokenLength > plainText.remaining()) {
                                throw new ProtocolException("invalid frame length");
                            }
                            byte[] token = new byte[tokenLength];
                            plainText.get(token);
                            list.add(new NewTokenFrame(token));
                            continue;
                        }
                        // streams:
                        case 0x8:
                        case 0x9:
                        case 0xa:
                        case 0xb:
                        case 0xc:
                        case 0xd:
                        case 0xe:
                        case 0xf:
                            f = AckEliciting.parseStream(type, plainText);
                            break;
                        case 0x10:
                            f = new MaxDataFrame(VarInt.readLong(plainText));
                            break;
                        // MaxStreamData:
                        case 0x11:
                            f = new MaxStreamDataFrame((int) VarInt.readLong(plainText), VarInt.readLong(plainText));
                            break;
                        case 0x12:
                        case 0x13:
                            // The boolean is true only for type 0x12.
                            list.add(new MaxStreamsFrame(VarInt.readLong(plainText), type == 0x12));
                            continue;
                        case 0x14:
                            f = new DataBlockedFrame(VarInt.readLong(plainText));
                            break;
                        case 0x15:
                            list.add(new StreamDataBlockedFrame(VarInt.readInt(plainText), VarInt.readLong(plainText)));
                            continue;
                        case 0x16:
                        case 0x17:
                            list.add(new StreamsBlockedFrame(type == 0x16, (int) VarInt.readLong(plainText)));
                            continue;
                        case 0x18:
                            list.add(AckEliciting.parseNewConnectionId(plainText));
                            continue;
                        case 0x19:
                            list.add(new RetireConnectionIdFrame(VarInt.readInt(plainText)));
                            continue;
                        case 0x1a: {
                            // The 8 path data bytes have a fixed length, and a short payload
                            // throws BufferUnderflowException, which is caught below.
                            byte[] data = new byte[8];
                            plainText.get(data);
                            list.add(new PathChallengeFrame(data));
                            continue;
                        }
                        case 0x1b: {
                            byte[] data = new byte[8];
                            plainText.get(data);
                            list.add(new PathResponseFrame(data));
                            continue;
                        }
                        case 0x1c:
                        case 0x1d:
                            f = AckEliciting.parseConnectionClose(type, plainText);
                            break;
                        case 0x1e: // handshake done:
                            f = new HandshakeDoneFrame();
                            break;
                        case 0x30:
                        case 0x31:
                            f = AckEliciting.parseDatagram(type, plainText);
                            break;
                        // A single unknown frame type rejects the whole packet.
                        default:
                            throw new ProtocolException("Receipt a frame of unknown type");
                    }
                    list.add(f);
                }
            } catch (IllegalArgumentException iae) {
                throw new ProtocolException(iae.getMessage());
            } catch (BufferUnderflowException e) {
                throw new ProtocolException(e.getMessage());
            }
            frames = list.toArray(new AckEliciting[list.size()]);
        }
        // finally, return the parsed packet

        final ParsedPacket p;
        // The ordinal of the number space selects the result type. Ordinal 0 builds an Initial
        // packet with the header's token, 1 a Handshake packet, and 2 a 1-RTT packet with any keys
        // derived above.
        switch (quicPacket.level.ordinal()) {
            case 0:
                p = new ParsedInitialPacket(quicPacket, frames, largestPn, quicPacket.token);
                break;
            case 1:
                p = new ParsedHandshakePacket(quicPacket, frames, largestPn);
                break;
            case 2:
                p = new OneRttPacket(quicPacket, frames, largestPn, updatedKeys);
                break;
            default: throw new IncompatibleClassChangeError();
        }
        return p;
    }

    /**
     * Reads an Initial long header the same way as parseHandshake, but also reads a token, and the
     * type bits must be 0 in version 1 or 1 in version 2.
     */
    public static QuicPacket parseInitial(ByteBuffer buffer, byte firstByte,
                                          int packetStart, QuicVersion version)
            throws ProtocolException {
        if ((firstByte & 0x30) >> 4 != (version.isVersion2() ? 1 : 0)) {
            throw new RuntimeException();
        }

        byte cidLength = buffer.get();
        if (cidLength < 0 || cidLength > 20) throw new ProtocolException("invalid packet length");
        if (buffer.remaining() < cidLength) throw new ProtocolException("invalid packet length");
        byte[] dcid = new byte[cidLength];
        buffer.get(dcid);
        cidLength = buffer.get();
        if (cidLength < 0 || cidLength > 20) throw new ProtocolException("invalid packet length");
        if (buffer.remaining() < cidLength) throw new ProtocolException("invalid packet length");
        byte[] scid = new byte[cidLength];
        buffer.get(scid);
        // The token length is checked against the remaining bytes before the cast to int, and a
        // length of zero leaves the token null.
        long tokenLengthRaw = VarInt.readLong(buffer);
        byte[] token;
        if (tokenLengthRaw > 0) {
            if (tokenLengthRaw > buffer.remaining()) {
                throw new ProtocolException("invalid packet length");
            }
            int tokenLength = (int) tokenLengthRaw;
            token = new byte[tokenLength];
            buffer.get(token);
        } else {
            token = null;
        }
        // The buffer now sits at the length field that parseProtected reads.
        return new QuicPacket(PacketNumberSpace.Initial, version, firstByte, packetStart, dcid, scid, token);
    }
}
