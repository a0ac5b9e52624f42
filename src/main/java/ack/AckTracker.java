package ack;

import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Acknowledgement state of one packet number space: received packet numbers still to acknowledge,
 * the time of the oldest unacknowledged one (-1 for none), and the ACKs sent (packet number of the
 * ACK to the numbers it acknowledged).
 */
public final class AckTracker {
    /**
     * Kept sorted ascending, so first() and last() give the lowest and highest received numbers; a
     * repeated packet number is stored once.
     */
    public final ConcurrentSkipListSet<Long> receivedPacketNumbers = new ConcurrentSkipListSet<>();
    public final AtomicLong firstUnackedTime = new AtomicLong(-1L);
    public final AtomicInteger unackedCount = new AtomicInteger(0);
    /**
     * Keyed by the ACK's own packet number, in ascending order.
     */
    public final ConcurrentSkipListMap<Long, Long[]> sentAcks = new ConcurrentSkipListMap<>();
}
