/*
 * Checks two packet-number paths by hand. The first is PacketParser removing header protection,
 * decrypting, and expanding a one-byte packet number in a 1-RTT packet. The second is
 * PacketRegistry marking a packet lost by age while keeping the loss timer for the packets still
 * outstanding.
 */
package quic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import org.junit.Test;

/** Packet numbers: decoding a truncated one, and loss detection by them. */
public class QuicPacketNumberTest {
    /** A 1-RTT packet whose packet number is sent truncated to one byte (RFC 9000 section 17.1). */
    @Test
    public void truncatedPacketNumberPast2To30IsDecoded() throws Exception {
        PacketKeys keys = PacketKeys.fromInitialSecret(QuicVersion.VERSION_1, new byte[32], Role.Client);
        // The byte sent is the low byte, 0. With the largest received at packetNumber - 2, the
        // expected number is 2^30 + 255. Setting its low byte to 0 gives 2^30, more than 128 below
        // expected, so 256 is added, which restores 2^30 + 256.
        long packetNumber = (1L << 30) + 256;
        byte[] destinationId = new byte[8];
        byte[] header = new byte[10];
        // Short header with the fixed bit set and packet-number length bits 0, meaning one byte;
        // an 8-byte destination id and the number byte follow.
        header[0] = 0x40;
        header[9] = (byte) packetNumber;
        byte[] nonce = ByteBuffer.allocate(12).putInt(0).putLong(packetNumber).array();
        for (int i = 0; i < 12; i++) {
            nonce[i] ^= keys.iv[i];
        }
        keys.aeadCipher.init(Cipher.ENCRYPT_MODE, keys.key, new GCMParameterSpec(128, nonce));
        keys.aeadCipher.updateAAD(header);
        // A PING frame and three padding bytes, so the ciphertext is 4 bytes plus the 16-byte tag.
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

    /** A packet lost by time leaves the loss timer to the packets still outstanding (RFC 9002 section 6.1.2). */
    @Test
    public void lossTimerFollowsThePacketsStillOutstanding() {
        PacketRegistry registry = new PacketRegistry(new CongestionController(100) {
            @Override
            public void setLossDetectionTimer() {
            }
        });
        long now = System.currentTimeMillis();
        List<Packet> lost = new ArrayList<>();
        // Packet 0 is a second old, and packets 1 and 2 are fresh. With 2 acknowledged, packet 0
        // trails by only two, below the packet threshold of 3, so only its age marks it lost.
        // Unacknowledged packet 1 then sets a loss time later than now.
        for (long pn = 0; pn < 3; pn++) {
            registry.entries.put(pn, new SentPacketInfo(new ShortHeaderPacket(pn, QuicVersion.VERSION_1, new byte[8],
                    new Frame[]{Frame.pingFrame}), pn == 0 ? now - 1000 : now, 40, lost::add));
        }
        registry.entries.get(2L).acknowledged = true;
        registry.largestPacketNumber.set(2);
        registry.detectLostPackets();
        assertEquals(0, lost.get(0).getPacketNumber());
        assertTrue(registry.lossTime > now);
    }
}
