package scheduling;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts events; the caller acts when counter reaches threshold and then raises threshold.
 */
public final class RateLimiter {
    /**
     * Both values are shared between threads; the caller raises threshold after each action, so
     * the next one waits for more events.
     */
    public final AtomicInteger counter = new AtomicInteger(0);
    public final AtomicInteger threshold;

    public RateLimiter(int threshold) {
        this.threshold = new AtomicInteger(threshold);
    }
}
