/*
 * Pairs a Cid with a long sequence number; the constructor takes the sequence first. Equality,
 * hashing and toString operate on both fields, with the sequence boxed to Long inside Object
 * arrays.
 */
package elnedor;

import java.util.Arrays;

public final class SequencedCid extends androidx.activity.h_2 {

    public final Cid cid;
    public final long sequence;

    public SequencedCid(long sequence, Cid cid) {
        this.cid = cid;
        this.sequence = sequence;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && SequencedCid.class == o.getClass()) {
            SequencedCid other = (SequencedCid) o;
            // The boxed sequences compare with Long.equals, so equal numbers match even as
            // distinct Long objects.
            return Arrays.equals(new Object[]{cid, sequence}, new Object[]{other.cid, other.sequence});
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Boxing yields Long.hashCode for the sequence, keeping this consistent with equals.
        return SequencedCid.class.hashCode() + Arrays.hashCode(new Object[]{cid, sequence}) * 31;
    }

    @Override
    public String toString() {
        Object[] values = {cid, sequence};
        String[] names = "g;h".split(";");
        StringBuilder builder = new StringBuilder();
        androidx.activity.h_2.k0(SequencedCid.class, builder, "[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
