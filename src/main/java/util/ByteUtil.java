/*
 * varintSize and writeVarint loop on the same test, whether any bits above the low seven remain,
 * so the size always equals the bytes written.
 */
package util;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Unsigned varints (LEB128) and unsigned byte-array order.
 */
public final class ByteUtil {

    /**
     * For example, 300 needs two bytes; a negative int has its top bit set and takes five, because
     * >>> shifts in zeros.
     */
    public static int varintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static void writeVarint(int value, ByteBuffer buffer) {
        while ((value & ~0x7F) != 0) {
            // The low seven bits go first, with the high bit marking that another byte follows:
            // 300 is written as 0xAC and then 0x02.
            buffer.put((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        buffer.put((byte) value);
    }

    public static int compare(byte[] a, byte[] b) {
        return Arrays.compareUnsigned(a, b);
    }
}
