// Stand-in for Tink's Field25519 (arithmetic mod 2^255-19 on ten 25.5-bit limbs), without the arithmetic: each call throws; math.FieldMath is another name for it.
package crypto;

public class FieldMath {
    public static void multiply(long[] output, long[] in, long[] in2) {
        throw new UnsupportedOperationException("25519 field arithmetic is not supported");
    }

    public static void square(long[] output, long[] in) {
        throw new UnsupportedOperationException("25519 field arithmetic is not supported");
    }

    public static byte[] toBytes(long[] in) {
        throw new UnsupportedOperationException("25519 field arithmetic is not supported");
    }
}
