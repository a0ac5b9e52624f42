/*
 * Status and identity of one connection id, ordered by sequence number so that sorted sets keep
 * entries oldest first.
 */
package quic;

/**
 * A connection id entry: sequence number, id, stateless reset token and status.
 */
public final class ConnectionIdEntry implements Comparable<ConnectionIdEntry> {
    /**
     * Status values stored in status; the shown code tests for IN_USE and RETIRED.
     */
    public static final int IN_USE = 2;
    public static final int USED = 3;
    public static final int RETIRED = 4;

    public final int sequenceNumber;
    public volatile byte[] connectionId;
    public volatile byte[] resetToken;
    public volatile int status;

    public ConnectionIdEntry(int sequenceNumber, byte[] connectionId, byte[] resetToken, int status) {
        this.sequenceNumber = sequenceNumber;
        this.connectionId = connectionId;
        this.resetToken = resetToken;
        this.status = status;
    }

    /**
     * Compares only sequence numbers, so a sorted set treats two entries with the same sequence
     * number as one and keeps the first added.
     */
    @Override
    public int compareTo(ConnectionIdEntry other) {
        return Integer.compare(sequenceNumber, other.sequenceNumber);
    }
}
