/*
 * Carries one chunk that ReadableStream.receiveChunk hands to its chunk handler, built there with
 * endOfStream false. equals, hashCode and toString all work on the same four-value array. equals
 * compares data with the array's own equals, so two events are equal only when they share one byte
 * array, not merely equal contents.
 */
package quic;

import java.util.Arrays;

import androidx.activity.h_2;

public final class ReceiveEvent extends h_2 {
    public final ReadableStream stream;
    public final byte[] data;
    public final boolean fin;
    public final boolean endOfStream;

    public ReceiveEvent(ReadableStream stream, byte[] data, boolean fin, boolean endOfStream) {
        this.stream = stream;
        this.data = data;
        this.fin = fin;
        this.endOfStream = endOfStream;
    }

    private Object[] components() {
        Boolean finValue = fin;
        Boolean endValue = endOfStream;
        return new Object[]{stream, data, finValue, endValue};
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o != null) {
            Class<?> c = o.getClass();
            if (ReceiveEvent.class == c) {
                equal = Arrays.equals(components(), ((ReceiveEvent) o).components());
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // hashCode adds the class hash to 31 times the array hash, which keeps it consistent with
        // equals.
        int hash = Arrays.hashCode(components()) * 31;
        return ReceiveEvent.class.hashCode() + hash;
    }

    @Override
    public String toString() {
        Object[] values = components();
        // toString labels the values g, h, i and j, in the order of components.
        int length = "g;h;i;j".length();
        int i = 0;
        String[] names;
        if (length == 0) {
            names = new String[0];
        } else {
            names = "g;h;i;j".split(";");
        }
        Class<ReceiveEvent> c = ReceiveEvent.class;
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
