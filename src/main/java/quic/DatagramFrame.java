/*
 * DATAGRAM frame holding its payload bytes as given, without copying them.
 */
package quic;

public final class DatagramFrame implements AckEliciting {
    public final byte[] data;

    public DatagramFrame(byte[] data) {
        this.data = data;
    }

    @Override
    public FrameType getType() {
        return FrameType.DatagramFrame;
    }
}
