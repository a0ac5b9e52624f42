package quic;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import org.junit.Test;

/** A 1-RTT packet whose packet number is sent truncated to one byte (RFC 9000 section 17.1). */
public class QuicPacketNumberTest {
    @Test
    public void truncatedPacketNumberPast2To30IsDecoded() throws Exception {
        PacketKeys keys = PacketKeys.fromInitialSecret(QuicVersion.VERSION_1, new byte[32], Role.Client);
        long packetNumber = (1L << 30) + 256;
        byte[] destinationId = new byte[8];
        byte[] header = new byte[10];
        header[0] = 0x40;
        header[9] = (byte) packetNumber;
        byte[] nonce = ByteBuffer.allocate(12).putInt(0).putLong(packetNumber).array();
        for (int i = 0; i < 12; i++) {
            nonce[i] ^= keys.iv[i];
        }
        keys.aeadCipher.init(Cipher.ENCRYPT_MODE, keys.key, new GCMParameterSpec(128, nonce));
        keys.aeadCipher.updateAAD(header);
        byte[] ciphertext = keys.aeadCipher.doFinal(new byte[]{0x01, 0, 0, 0});
        byte[] mask = HeaderProtection.computeHeaderMask(ciphertext, 1, keys);
        header[0] ^= (byte) (mask[0] & 0x1f);
        header[9] ^= mask[1];
        byte[] packet = Arrays.copyOf(header, header.length + ciphertext.length);
        System.arraycopy(ciphertext, 0, packet, header.length, ciphertext.length);

        ByteBuffer buffer = ByteBuffer.wrap(packet).position(9);
        QuicPacket parsed = new QuicPacket(PacketNumberSpace.App, QuicVersion.VERSION_1, packet[0], 0, destinationId, null, null);
        ParsedPacket decoded = PacketParser.decryptAndParse(parsed, buffer, buffer.remaining(), keys, packetNumber - 2, null);
        assertEquals(packetNumber, decoded.getPacketNumber());
    }
}
