/*
 * Carries a received ACK frame's ranges, largest acknowledged packet number, range count and ack
 * delay, and reports its type as FrameType.AckFrame. Equality, hashing and toString all read the
 * same components array, so those three stay consistent with one another.
 */
package quic;

import java.util.Arrays;

public final class AckFrame extends androidx.activity.h_2 implements AckEliciting {

    public final long[] ranges;
    public final long largestAcked;
    public final int rangeCount;
    public final int ackDelay;


    public AckFrame(long[] ranges, long largestAcked, int rangeCount, int ackDelay) {
        this.ranges = ranges;
        this.largestAcked = largestAcked;
        this.rangeCount = rangeCount;
        this.ackDelay = ackDelay;
    }

    // field values in declaration order, used by equals, hashCode and toString
    private Object[] components() {
        // ackDelay is left out, so two frames that differ only in delay are equal and hash alike;
        // the long[] element is compared and hashed by reference, because Arrays.equals and
        // Arrays.hashCode on Object[] call the element's own equals and hashCode.
        return new Object[]{ranges, largestAcked, rangeCount};
    }

    @Override
    public FrameType getType() {
        return FrameType.AckFrame;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != AckFrame.class) {
            return false;
        }
        return Arrays.equals(components(), ((AckFrame) o).components());
    }

    @Override
    public int hashCode() {
        // Adds the class hash to 31 times the components hash.
        return AckFrame.class.hashCode() + Arrays.hashCode(components()) * 31;
    }

    @Override
    public String toString() {
        Object[] values = components();
        // The three names pair by index with the three components, so a new component needs a
        // matching name here.
        String[] names = "g;h;i".split(";");
        StringBuilder builder = new StringBuilder();
        androidx.activity.h_2.k0(AckFrame.class, builder, "[");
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
