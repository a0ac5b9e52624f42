/*
 * Immutable record of a RESET_STREAM frame's stream id, error code and final size, reported as
 * FrameType.ResetStreamFrame. Equality needs the exact class and equal values; the boxed fields
 * compare by value, and hashCode mixes the same values with the class hash.
 */
package quic;

import java.util.Arrays;

import androidx.activity.h_2;

public final class ResetStreamFrame extends h_2 implements AckEliciting {
    public final int streamId;
    public final long errorCode;
    public final long finalSize;

    public ResetStreamFrame(int streamId, long errorCode, long finalSize) {
        this.streamId = streamId;
        this.errorCode = errorCode;
        this.finalSize = finalSize;
    }

    private Object[] components() {
        // The order here fixes the order used by equals, hashCode and the toString output.
        return new Object[]{streamId, errorCode, finalSize};
    }

    @Override
    public FrameType getType() {
        return FrameType.ResetStreamFrame;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o != null) {
            Class<?> c = o.getClass();
            if (ResetStreamFrame.class == c) {
                equal = Arrays.equals(components(), ((ResetStreamFrame) o).components());
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int hash = Arrays.hashCode(components()) * 31;
        return ResetStreamFrame.class.hashCode() + hash;
    }

    @Override
    public String toString() {
        Object[] values = components();
        // toString labels streamId, errorCode and finalSize as g, h and i.
        int length = "g;h;i".length();
        int i = 0;
        String[] names;
        if (length == 0) {
            names = new String[0];
        } else {
            names = "g;h;i".split(";");
        }
        Class<ResetStreamFrame> c = ResetStreamFrame.class;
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
