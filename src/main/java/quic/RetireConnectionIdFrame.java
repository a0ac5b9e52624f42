/*
 * Holds the sequence number from a RETIRE_CONNECTION_ID frame, which
 * ConnectionIdState.onRetireConnectionId checks against the locally issued ids. Two frames are
 * equal exactly when their sequence numbers match.
 */
package quic;

import java.util.Arrays;

import androidx.activity.h_2;

public final class RetireConnectionIdFrame extends h_2 implements AckEliciting {
    public final int sequenceNumber;

    public RetireConnectionIdFrame(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public FrameType getType() {
        return FrameType.RetireConnectionIdFrame;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            Class<?> c = o.getClass();
            if (RetireConnectionIdFrame.class == c) {
                return Arrays.equals(new Object[]{Integer.valueOf(sequenceNumber)},
                        new Object[]{Integer.valueOf(((RetireConnectionIdFrame) o).sequenceNumber)});
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same formula as the other frame classes: the class hash plus 31 times the array
        // hash of the one value.
        int hash = Arrays.hashCode(new Object[]{Integer.valueOf(sequenceNumber)}) * 31;
        return RetireConnectionIdFrame.class.hashCode() + hash;
    }

    @Override
    public String toString() {
        Object[] values = {sequenceNumber};
        int length = "g".length();
        int i = 0;
        String[] names;
        if (length == 0) {
            names = new String[0];
        } else {
            // The single label g is printed for sequenceNumber, so sequence 3 shows as g=3 inside
            // the brackets.
            names = "g".split(";");
        }
        Class<RetireConnectionIdFrame> c = RetireConnectionIdFrame.class;
        StringBuilder builder = new StringBuilder();
        h_2.k0(c, builder, "[");
        for (; i < names.length; i++) {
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
