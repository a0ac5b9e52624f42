/*
 * Wraps a 32-bit QUIC version number, with constants for versions 1 and 2, a big-endian byte
 * encoding, equality on the number, and a readable name.
 */
package quic;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class QuicVersion extends androidx.activity.h_2 {

    public static final QuicVersion VERSION_1 = new QuicVersion(0x1);
    public static final QuicVersion VERSION_2 = new QuicVersion(0x709A50C4);

    public final int number;

    public QuicVersion(int number) {
        this.number = number;
    }


    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // ByteBuffer writes big-endian by default, so version 1 becomes 00 00 00 01.
        buffer.putInt(number);
        return buffer.array();
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof QuicVersion)) return false;

        QuicVersion otherVersion = (QuicVersion) o;

        return number == otherVersion.number;
    }

    @Override
    public int hashCode() {
        return QuicVersion.class.hashCode() + Arrays.hashCode(new Object[]{Integer.valueOf(number)}) * 31;
    }

    public String toString() {
        // 0xff00001d falls inside the signed int range tested and prints "draft-29"; numbers
        // outside the named cases print "v-" and their hex, such as "v-abc".
        return number == 0x1 ? "v1" : number == 0x709a50c4 ? "v2" :
                ((number > 0xff000000 && number <= 0xff000022) ? "draft-" + (number - 0xff000000)
                        : "v-" + Integer.toHexString(number));
    }

    public boolean isVersion2() {
        return number == VERSION_2.number;
    }
}
