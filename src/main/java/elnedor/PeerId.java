package elnedor;

import java.util.Arrays;

/**
 * A peer id: the multihash bytes of the peer's marshalled public key; its text form is base58btc.
 */
public final class PeerId {
    public final byte[] bytes;

    public PeerId(byte[] bytes) {
        // The array is kept, not copied. Equality and hashing use its contents.
        this.bytes = bytes;
    }

    /**
     * The peer id of its base58btc text; a character outside the alphabet throws
     * IllegalArgumentException.
     */
    public static PeerId fromBase58(String text) {
        // The 'z' prefix makes Multibase decode the text as base58btc.
        return new PeerId(Multibase.decode("z" + text));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PeerId && Arrays.equals(bytes, ((PeerId) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return Base58.encode(bytes);
    }
}
