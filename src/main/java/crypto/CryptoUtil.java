/*
 * Holds one shared zero-length byte array for empty values.
 */
package crypto;

public final class CryptoUtil {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
}
