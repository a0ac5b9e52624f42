/*
 * An immutable chunk of received stream data, with its position in the stream and whether it ends
 * the stream.
 */
package quic;

/**
 * A received STREAM frame; ordered by offset, then length, as a chunk of the stream.
 */
public final class StreamFrame implements AckEliciting, Comparable<StreamFrame> {
    public final int streamId;
    public final long offset;
    public final int length;
    public final byte[] data;
    public final boolean fin;

    public StreamFrame(int streamId, long offset, byte[] data, boolean fin) {
        this.streamId = streamId;
        this.offset = offset;
        // The length is read from the array in the constructor, so a null data array throws there;
        // the array itself is held, not copied.
        this.length = data.length;
        this.data = data;
        this.fin = fin;
    }

    @Override
    public FrameType getType() {
        return FrameType.StreamFrame;
    }

    @Override
    public int compareTo(StreamFrame other) {
        // Equal offsets fall back to length, so offset 10 with length 5 sorts before offset 10
        // with length 8; data and fin are not compared.
        return offset != other.offset ? Long.compare(offset, other.offset) : Integer.compare(length, other.length);
    }
}
