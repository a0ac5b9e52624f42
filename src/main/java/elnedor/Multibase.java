/*
 * Converts bytes to and from multibase text, where the first character names the encoding. 'b' is
 * lower-case base32 without padding, done here bit by bit, and 'z' is base58btc, handed to Base58.
 */
package elnedor;

import java.io.ByteArrayOutputStream;

/**
 * Multibase text: 'b' base32 lower case without padding, 'z' base58btc.
 */
public final class Multibase {
    private static final char[] BASE32 = "abcdefghijklmnopqrstuvwxyz234567".toCharArray();

    public static String encode(char base, byte[] data) {
        StringBuilder text = new StringBuilder().append(base);
        switch (base) {
            case 'b':
                // buffer gathers bits and bits counts those not yet emitted. Each byte adds 8 bits
                // and each full 5 bits emit one letter; only the low bits of buffer are ever read.
                int buffer = 0;
                int bits = 0;
                for (byte b : data) {
                    buffer = (buffer << 8) | (b & 0xFF);
                    bits += 8;
                    while (bits >= 5) {
                        bits -= 5;
                        text.append(BASE32[(buffer >> bits) & 31]);
                    }
                }
                // Left-over bits are padded with zeros into one last letter. One byte, for
                // example, gives 8 bits: one letter, then 3 bits padded into a second letter.
                if (bits > 0) {
                    text.append(BASE32[(buffer << (5 - bits)) & 31]);
                }
                return text.toString();
            case 'z':
                return text.append(Base58.encode(data)).toString();
            default:
                throw new IllegalArgumentException("unsupported multibase " + base);
        }
    }

    /**
     * The bytes of a 'b' or 'z' multibase text; any other prefix or character throws
     * IllegalArgumentException.
     */
    public static byte[] decode(String text) {
        // An empty text takes the default branch and throws.
        switch (text.isEmpty() ? ' ' : text.charAt(0)) {
            case 'b':
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                String alphabet = new String(BASE32);
                int buffer = 0;
                int bits = 0;
                for (int i = 1; i < text.length(); i++) {
                    int value = alphabet.indexOf(text.charAt(i));
                    if (value < 0) {
                        throw new IllegalArgumentException("not base32: " + text);
                    }
                    buffer = (buffer << 5) | value;
                    bits += 5;
                    // Each letter adds 5 bits and each full 8 bits emit a byte. out.write keeps
                    // only the low 8 bits of its argument. Bits left at the end, the padding
                    // encode added, are dropped.
                    if (bits >= 8) {
                        bits -= 8;
                        out.write(buffer >> bits);
                    }
                }
                return out.toByteArray();
            case 'z':
                try {
                    return Base58.decode(text.substring(1));
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
            default:
                throw new IllegalArgumentException("unsupported multibase " + text);
        }
    }
}
