// Stand-in for the TLS 1.3 engine's traffic secrets, with HKDF-Expand on the JDK's HMAC.
package tls;

import java.security.InvalidKeyException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The TLS 1.3 traffic secrets of both sides, and HKDF-Expand (RFC 5869). */
public final class TlsSecrets {
    public final byte[] clientSecret;
    public final byte[] serverSecret;
    public final byte[] clientApplicationSecret;
    public final byte[] serverApplicationSecret;

    public TlsSecrets(byte[] clientSecret, byte[] serverSecret, byte[] clientApplicationSecret, byte[] serverApplicationSecret) {
        this.clientSecret = clientSecret;
        this.serverSecret = serverSecret;
        this.clientApplicationSecret = clientApplicationSecret;
        this.serverApplicationSecret = serverApplicationSecret;
    }

    /**
     * RFC 5869 limits the output to 255 hash blocks, but this stub checks no limit, and past block
     * 255 the (byte) counter wraps.
     */
    public static byte[] hkdfExpand(Mac mac, byte[] prk, byte[] info, short length) {
        try {
            mac.init(new SecretKeySpec(prk, mac.getAlgorithm()));
            byte[] result = new byte[length];
            byte[] block = new byte[0];
            for (int done = 0, counter = 1; done < length; counter++) {
                mac.update(block);
                mac.update(info);
                mac.update((byte) counter);
                block = mac.doFinal();
                int count = Math.min(block.length, length - done);
                System.arraycopy(block, 0, result, done, count);
                done += count;
            }
            return result;
        } catch (InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }
}
