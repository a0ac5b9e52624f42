/*
 * Protects an outgoing packet: encryptPacket encrypts the payload with the packet's GCM cipher,
 * then masks the header with bytes taken from that ciphertext. The order matters, since
 * computeHeaderMask samples the encrypted output, so the mask can only exist after encryption.
 * encodePacketNumber and applyPacketNumberLength must pick the same 1 to 4 byte length for a given
 * packet number. buildPayload pads short payloads so that the sample stays inside the ciphertext.
 */
package quic;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;

public interface HeaderProtection {


    static byte[] encryptPacket(byte[] packetBytes, int pn_offset,
                                byte[] plaintext, PacketKeys keys, long packetNumber) {
        // The masked packet number bytes are written starting at index packetBytes.length -
        // pn_offset of the header.
        int n = packetBytes.length - pn_offset;
        int plaintextLength = plaintext.length;

        byte[] out;
        // Encrypt payload
        var ctx = keys.aeadCipher;
        byte[] iv = keys.iv;
        var bb = ByteBuffer.allocate(iv.length);
        // The nonce is iv XOR the packet number right-aligned in zeros; for example, packet number
        // 5 with a 12-byte iv changes only the last byte, to iv[11] ^ 5.
        for (int i = 0; i < bb.capacity() - Long.BYTES; i++) {
            bb.put((byte) 0);
        }
        bb.putLong(packetNumber);
        byte[] nonce = new byte[12];
        {
            byte[] nonceBytes = bb.array();
            for (int i = 0; i < nonceBytes.length; i++) {
                nonce[i] = (byte) (nonceBytes[i] ^ iv[i]);
            }
        }
        try {
            ctx.init(Cipher.ENCRYPT_MODE, keys.key,
                    new GCMParameterSpec(128, nonce));
            // The whole header is authenticated as associated data, before any header mask is
            // applied.
            ctx.updateAAD(packetBytes);
            out = ctx.doFinal(plaintext, 0, plaintextLength);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException
                | IllegalBlockSizeException | BadPaddingException ex) {
            throw new IllegalStateException();
        }


        byte[] pnBytes = encodePacketNumber(packetNumber);
        byte[] mask = computeHeaderMask(out, pnBytes.length, keys);
        // Apply mask to packet number
        for (int i = 0; i < pnBytes.length; i++) {
            // mask[0] is kept for the first byte, so the packet number uses mask[1] onward.
            packetBytes[i + n] = (byte) (pnBytes[i] ^ mask[i + 1]);
        }
        // Apply mask to first byte
        byte flags = packetBytes[0];
        boolean isLong = (flags & 0x80) == 0x80;
        // Long headers protect 4 bits of the first byte, short headers 5
        byte mask2 = (byte) (isLong ? mask[0] & 0x0F : mask[0] & 0x1F);
        packetBytes[0] = (byte) (flags ^ mask2);
        // Assemble final packet
        byte[][] encryptedPacket = {packetBytes, out};
        int size = 0;
        for (byte[] arr : encryptedPacket) {
            // Checked before adding, so the running size cannot overflow int.
            if (size > Integer.MAX_VALUE - arr.length) {
                throw new IllegalStateException("exceeded size limit");
            }
            size += arr.length;
        }
        byte[] array = new byte[size];
        int destPos = 0;
        for (byte[] srcArray : encryptedPacket) {
            System.arraycopy(srcArray, 0, array, destPos, srcArray.length);
            destPos += srcArray.length;
        }
        return array;
    }

    /**
     * Big-endian, using the shortest of 1 to 4 bytes: 300 gives {0x01, 0x2C}. Values above
     * 0xFFFFFFFF throw.
     */
    static byte[] encodePacketNumber(long packetNumber) {

        byte[] plainPn;
        if (packetNumber <= 0xFF) {
            // 8-bit
            plainPn = new byte[]{(byte) packetNumber};
        } else if (packetNumber <= 0xFFFF) {
            // 16-bit
            plainPn = new byte[]{
                    (byte) (packetNumber >> 8),
                    (byte) (packetNumber)
            };
        } else if (packetNumber <= 0xFFFFFF) {
            // 24-bit
            plainPn = new byte[]{
                    (byte) (packetNumber >> 16),
                    (byte) (packetNumber >> 8),
                    (byte) (packetNumber)
            };
        } else if (packetNumber <= 0xFFFFFFFFL) {

            // 32-bit
            plainPn = new byte[]{
                    (byte) (packetNumber >> 24),
                    (byte) (packetNumber >> 16),
                    (byte) (packetNumber >> 8),
                    (byte) packetNumber
            };
        } else {
            throw new IllegalStateException(" not yet implemented cannot encode pn > 4 bytes");
        }
        return plainPn;
    }

    /**
     * Concatenates the frame payloads in order. When header overhead plus payload is under 4
     * bytes, Frame.paddingFrame(4 - overhead - size) is appended, so overhead 1 with a 1-byte
     * payload asks for 2. Any failure is rethrown as IllegalStateException with the original
     * message.
     */
    static byte[] buildPayload(Frame[] outputConverted, int overhead) {
        try {
            ByteArrayOutputStream bb = new ByteArrayOutputStream(1500);
            for (Frame f : outputConverted) {
                byte[] bytes = f.payload;
                bb.write(bytes);
            }


            int utils = 4;
            int size = bb.size();

            // Pad so that header and payload together reach at least 4 bytes
            if (overhead + size < utils) {

                int size1 = 4 - overhead - size;

                bb.write(Frame.paddingFrame(size1).payload);

            }

            byte[] array = bb.toByteArray();

            return array;
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable.getMessage());
        }
    }

    /**
     * The 16-byte sample starts 4 - pnLen bytes into the ciphertext, which is 4 bytes after the
     * packet number's start. A 2-byte packet number samples bytes 2 to 17, so the ciphertext needs
     * at least 18 bytes or arraycopy throws.
     */
    static byte[] computeHeaderMask(byte[] encrypted, int pnLen, PacketKeys keys) {
        // Sample for header protection
        byte[] sample = new byte[16];
        System.arraycopy(encrypted, 4 - pnLen, sample, 0, 16);
        // Calculate header protection mask
        try {
            return keys.headerProtectionCipher.doFinal(sample);
        } catch (IllegalBlockSizeException | BadPaddingException ex) {
            throw new IllegalStateException(ex);
        }
    }


// 00: 1-byte packet numbers
// 01: 2-byte packet numbers
// 10: 3-byte packet numbers
// 11: 4-byte packet numbers


    static byte applyPacketNumberLength(byte flags, long packetNumber) {
        // Set the two lowest bits to indicate the length of the packet number
        if (packetNumber <= 0xFF) {
            // 8-bit
            return flags;
        } else if (packetNumber <= 0xFFFF) {
            // 16-bit
            flags |= 0x01;
        } else if (packetNumber <= 0xFFFFFF) {
            // 24-bit
            flags |= 0x02;
        } else if (packetNumber <= 0xFFFFFFFFL) {
            // The low two bits hold the length minus one, matching encodePacketNumber; flags are
            // only ORed, so those bits must be clear on entry.
            flags |= 0x03;
        } else {
            // At most 4 bytes are encoded
            throw new IllegalStateException("not yet implemented cannot encode pn > 4 bytes");
        }
        return flags;

    }


}
