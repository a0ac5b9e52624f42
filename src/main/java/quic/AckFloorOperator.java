/*
 * Supplies a LongUnaryOperator that lifts a running long value to at least one ACK frame's
 * largestAcked, so repeated application yields a value that never decreases. Two operators are
 * equal when their wrapped frames are equal, and toString prints the frame under a single name.
 */
package quic;

import java.util.Arrays;
import java.util.function.LongUnaryOperator;

public final class AckFloorOperator extends androidx.activity.h_2 implements LongUnaryOperator {

    public final AckFrame ackFrame;

    public AckFloorOperator(AckFrame ackFrame) {
        this.ackFrame = ackFrame;
    }

    @Override
    public long applyAsLong(long prev) {
        // Long.max keeps whichever is larger: with largestAcked 5, prev 7 returns 7 and prev 3
        // returns 5, so the result is never below prev.
        return Long.max(prev, ackFrame.largestAcked);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != AckFloorOperator.class) {
            return false;
        }
        // Wrapping each frame in a one-element Object array makes Arrays.equals compare them
        // through AckFrame.equals, null-tolerant.
        return Arrays.equals(new Object[]{ackFrame}, new Object[]{((AckFloorOperator) o).ackFrame});
    }

    @Override
    public int hashCode() {
        return AckFloorOperator.class.hashCode() + Arrays.hashCode(new Object[]{ackFrame}) * 31;
    }

    @Override
    public String toString() {
        Object[] values = {ackFrame};
        String[] names = "g".split(";");
        StringBuilder builder = new StringBuilder();
        androidx.activity.h_2.k0(AckFloorOperator.class, builder, "[");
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
