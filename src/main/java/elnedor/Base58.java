/*
 * Converts between byte arrays and base58 text by repeated long division. decode divides the
 * base-58 digit array by 256, and encode divides a copy of the bytes by 58; each pass yields one
 * output digit, filled from the least significant end of a scratch array. Leading zero bytes and
 * leading ZERO characters map one-to-one in both directions. INDEX_MAP, filled once in the static
 * block, gives the reverse lookup from character to digit.
 */
package elnedor;

import java.util.Arrays;

import crypto.CryptoUtil;

public abstract class Base58 {

    public static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
    public static final char ZERO = ALPHABET[0];
    /**
     * Indexed by ASCII code; -1 marks characters outside the alphabet.
     */
    public static final int[] INDEX_MAP = new int[128];
    static {
        Arrays.fill(INDEX_MAP, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            INDEX_MAP[ALPHABET[i]] = i;
        }
    }

    public static byte[] decode(String base58) throws Exception {
        if (base58.length() == 0) {
            return CryptoUtil.EMPTY_BYTE_ARRAY;
        }
        byte[] input58 = new byte[base58.length()];
        for (int i = 0; i < base58.length(); ++i) {
            char c = base58.charAt(i);
            int digit58 = -1;
            // Characters at or above 128 would fall outside INDEX_MAP, so they keep -1 and are
            // rejected.
            if (c < 128) {
                digit58 = INDEX_MAP[c];
            }
            if (digit58 < 0) {
                throw new Exception("InvalidCharacter in base 58");
            }
            input58[i] = (byte) digit58;
        }
        // Count leading zeroes
        int zeroCount = 0;
        // Each leading ZERO digit stands for one leading zero byte, restored at the final copy.
        while (zeroCount < input58.length && input58[zeroCount] == 0) {
            ++zeroCount;
        }
        // The decoding
        byte[] temp = new byte[base58.length()];
        // Base 256 needs fewer digits than base 58, so input length is enough room.
        int j = temp.length;

        int startAt = zeroCount;
        while (startAt < input58.length) {
            // After a pass, a zero top digit is skipped by later passes, e.g. "2" gives digit 1,
            // quotient 0, remainder 1, so the result is [1].
            byte mod = divmod58(input58, startAt);
            if (input58[startAt] == 0) {
                ++startAt;
            }

            temp[--j] = mod;
        }
        // Do no add extra leading zeroes, move j to first non null byte.
        while (j < temp.length && temp[j] == 0) {
            ++j;
        }

        // Backing up zeroCount slots picks up zero-filled entries as the leading zero bytes, e.g.
        // "11" yields [0, 0].
        return Arrays.copyOfRange(temp, j - zeroCount, temp.length);
    }

    /**
     * Divides number[startAt..] in place by 256, from the most significant digit, and returns the
     * remainder 0-255.
     */
    private static byte divmod58(byte[] number, int startAt) {
        int remainder = 0;
        for (int i = startAt; i < number.length; i++) {
            int digit256 = number[i] & 0xFF;
            int temp = remainder * 58 + digit256;

            number[i] = (byte) (temp / 256);

            remainder = temp % 256;
        }

        return (byte) remainder;
    }

    public static String encode(byte[] bytes) {
        if (bytes.length == 0) {
            return "";
        }
        // Count leading zeroes.
        int zeroCount = 0;
        while (zeroCount < bytes.length && bytes[zeroCount] == 0) {
            ++zeroCount;
        }
        // The actual encoding.
        byte[] temp = Arrays.copyOf(bytes, bytes.length);
        char[] encoded = new char[temp.length * 2]; // upper bound
        int j = encoded.length;

        int startAt = zeroCount;
        while (startAt < temp.length) {
            byte mod = divmod256(temp, startAt);
            if (temp[startAt] == 0) {
                ++startAt;
            }

            encoded[--j] = ALPHABET[mod];
        }

        // Strip extra '1' if there are some after encoding.
        while (j < encoded.length && encoded[j] == ZERO) {
            ++j;
        }
        // Add as many leading '1' as there were leading zeros.
        while (--zeroCount >= 0) {
            encoded[--j] = ZERO;
        }

        return new String(encoded, j, encoded.length - j);
    }

    /**
     * Divides the byte number in place by 58 and returns the remainder 0-57, used as the alphabet
     * index.
     */
    private static byte divmod256(byte[] number58, int startAt) {
        int remainder = 0;
        for (int i = startAt; i < number58.length; i++) {
            int digit58 = number58[i] & 0xFF;
            int temp = remainder * 256 + digit58;

            number58[i] = (byte) (temp / 58);

            remainder = temp % 58;
        }

        return (byte) remainder;
    }
}
