/*
 * Wraps a byte array as a value: equality and hashing go by array content, ordering by
 * ByteUtil.compare, and toString prints a bracketed field list. The constructor stores the array
 * reference directly.
 */
package elnedor;

import java.util.Arrays;

import util.ByteUtil;

public final class Digest extends androidx.activity.h_2 implements Comparable {

    public final byte[] bytes;

    public Digest(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int compareTo(Object o) {
        // A non-Digest argument throws ClassCastException.
        Digest other = (Digest) o;
        return ByteUtil.compare(bytes, other.bytes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && Digest.class == o.getClass()) {
            Digest other = (Digest) o;
            return Arrays.equals(bytes, other.bytes);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        Object[] values = {bytes};
        String[] names = "g".split(";");
        StringBuilder builder = new StringBuilder();
        androidx.activity.h_2.k0(Digest.class, builder, "[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            // Appending the byte[] uses its default Object text, not its contents.
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
