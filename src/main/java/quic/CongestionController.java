package quic;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongUnaryOperator;

/**
 * RTT estimate and congestion window (RFC 9002 sections 5 and 7). Times in milliseconds, -1 for
 * an RTT not yet measured.
 */
public abstract class CongestionController {
    public final int initialRtt;
    /**
     * Milliseconds, like the RTT fields; stays at 25 until changed.
     */
    public volatile int maxAckDelay = 25;
    public final AtomicInteger smoothedRtt = new AtomicInteger(-1);
    public final AtomicInteger rttVar = new AtomicInteger(-1);
    public final AtomicInteger latestRtt = new AtomicInteger(0);
    /**
     * Starts at the largest int so the first sample always becomes the minimum.
     */
    public final AtomicInteger minRtt = new AtomicInteger(Integer.MAX_VALUE);
    /**
     * 12000 is ten packets of 1200 bytes; windowReduction's floor of 2400 is two.
     */
    public final AtomicLong congestionWindow = new AtomicLong(12000L);
    public final AtomicLong bytesInFlight = new AtomicLong(0L);
    /**
     * Long.MAX_VALUE keeps growth below the threshold until a loss lowers it.
     */
    public volatile long slowStartThreshold = Long.MAX_VALUE;
    public volatile long congestionRecoveryStartTime = 0L;
    /** Halves the window on loss, down to two full-size packets. */
    public final LongUnaryOperator windowReduction = window -> Math.max(window / 2, 2400L);

    protected CongestionController(int initialRtt) {
        this.initialRtt = initialRtt;
    }

    public abstract void setLossDetectionTimer();
}
