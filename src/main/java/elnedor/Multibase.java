package elnedor;

/**
 * Multibase text: 'b' base32 lower case without padding, 'z' base58btc.
 */
public final class Multibase {
    private static final char[] BASE32 = "abcdefghijklmnopqrstuvwxyz234567".toCharArray();

    public static String encode(char base, byte[] data) {
        StringBuilder text = new StringBuilder().append(base);
        switch (base) {
            case 'b':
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
}
