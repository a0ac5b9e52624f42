/*
 * Immutable pair of a cid and a byte size, as returned by DagBuilder.buildFile, with value
 * equality and hashing over both fields.
 */
package app.dag;

import androidx.activity.h_2;

import java.util.Arrays;

import elnedor.Cid;

public final class CidAndSize extends h_2 {
    public final Cid cid;
    public final long size;

    /**
     * The argument order is size first, then cid.
     */
    public CidAndSize(long size, Cid cid) {
        this.cid = cid;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CidAndSize cidAndSize = (CidAndSize) obj;
        // Size is boxed to Long, so two instances are equal only when the cids are equal and the
        // sizes match exactly.
        return Arrays.equals(new Object[]{this.cid, this.size}, new Object[]{cidAndSize.cid, cidAndSize.size});
    }

    @Override
    public final int hashCode() {
        // Mixing in the class hash keeps the result apart from a plain array hash of the same two
        // values.
        return CidAndSize.class.hashCode() + (Arrays.hashCode(new Object[]{this.cid, this.size}) * 31);
    }

    @Override
    public final String toString() {
        Object[] values = {this.cid, this.size};
        String[] names;
        if ("g;h".length() == 0) {
            names = new String[0];
        } else {
            // The labels come from splitting "g;h", so the text pairs g with the cid and h with
            // the size.
            names = "g;h".split(";");
        }
        StringBuilder builder = new StringBuilder();
        h_2.k0(CidAndSize.class, builder, "[");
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
