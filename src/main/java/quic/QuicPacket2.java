package quic;

/**
 * A connection id entry (not a packet): sequence number, id, stateless reset token and status.
 */
public final class QuicPacket2 implements Comparable<QuicPacket2> {
    public static final int IN_USE = 2;
    public static final int USED = 3;
    public static final int RETIRED = 4;

    public final int sequenceNumber;
    public volatile byte[] connectionId;
    public volatile byte[] resetToken;
    public volatile int status;

    public QuicPacket2(int sequenceNumber, byte[] connectionId, byte[] resetToken, int status) {
        this.sequenceNumber = sequenceNumber;
        this.connectionId = connectionId;
        this.resetToken = resetToken;
        this.status = status;
    }

    @Override
    public int compareTo(QuicPacket2 other) {
        return Integer.compare(sequenceNumber, other.sequenceNumber);
    }
}
