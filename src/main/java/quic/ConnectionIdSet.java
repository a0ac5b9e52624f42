/*
 * Keeps one side's connection ids in a concurrent sorted set ordered by sequence number. The
 * constructor seeds sequence 0 as in use. Lookups scan in ascending order: find by number,
 * activeCount over entries not retired, and current picks the id to put on packets. Status and id
 * changes happen on the entries themselves, which are volatile, so readers on other threads see
 * them without locking the set.
 */
package quic;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * The connection ids of one side, by sequence number; the initial id (sequence 0) starts in use.
 */
public final class ConnectionIdSet {
    /**
     * Ordered by ConnectionIdEntry.compareTo; adding an entry whose sequence number is already
     * present leaves the set unchanged.
     */
    public final ConcurrentSkipListSet<ConnectionIdEntry> entries = new ConcurrentSkipListSet<>();
    /**
     * Stored for callers; no shown method of this class reads it.
     */
    public volatile int retirePriorTo;

    public ConnectionIdSet(byte[] initialId) {
        entries.add(new ConnectionIdEntry(0, initialId, null, ConnectionIdEntry.IN_USE));
    }

    /**
     * Fills an id of the given length from SecureRandom; a length of 0 gives an empty id.
     */
    public static ConnectionIdSet random(int length) {
        byte[] id = new byte[length];
        new SecureRandom().nextBytes(id);
        return new ConnectionIdSet(id);
    }

    /**
     * Linear scan in ascending sequence order; returns null when no entry has that number.
     */
    public ConnectionIdEntry find(int sequenceNumber) {
        for (ConnectionIdEntry entry : entries) {
            if (entry.sequenceNumber == sequenceNumber) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Counts every status except RETIRED, IN_USE included.
     */
    public int activeCount() {
        return (int) entries.stream().filter(entry -> entry.status != ConnectionIdEntry.RETIRED).count();
    }

    /**
     * The lowest sequence number present, which is the seeded id only while entry 0 is still in
     * the set; throws NoSuchElementException if the set is empty.
     */
    public byte[] initialId() {
        return entries.first().connectionId;
    }

    /** The id in use, else the oldest one not retired. */
    public byte[] current() {
        // Example: entries 0 RETIRED, 1 USED, 2 IN_USE returns id 2; with 2 also USED it returns
        // id 1; with all retired it falls back to the lowest entry's id.
        ConnectionIdEntry fallback = null;
        for (ConnectionIdEntry entry : entries) {
            if (entry.status == ConnectionIdEntry.IN_USE) {
                return entry.connectionId;
            }
            if (fallback == null && entry.status != ConnectionIdEntry.RETIRED) {
                fallback = entry;
            }
        }
        return fallback != null ? fallback.connectionId : initialId();
    }
}
