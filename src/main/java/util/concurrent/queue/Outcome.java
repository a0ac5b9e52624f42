/*
 * Immutable result of a wait: an optional cause plus a flag telling whether it was a cancellation.
 */
package util.concurrent.queue;

public final class Outcome {
    // Special values.
    public static Outcome cancelled;
    public static Outcome nonCancelled;

    static {
        // With generateCauses set, both shared constants stay null, so code using them must create
        // its own Outcome instances.
        if (WaitQueue.generateCauses) {
            cancelled = nonCancelled = null;
        } else {
            nonCancelled = new Outcome(null, false);
            cancelled = new Outcome(null, true);
        }
    }

    /** The cause, or null. */
    public final Throwable cause;
    /** Whether the outcome is a cancellation. */
    public final boolean wasCancelled;

    public Outcome(Throwable cause, boolean cancelled) {
        this.cause = cause;
        this.wasCancelled = cancelled;
    }
}
