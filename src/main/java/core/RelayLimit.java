package core;

/**
 * Relay limit of a circuit: data in bytes and duration in seconds, when hasLimit.
 */
public final class RelayLimit {
    public final long data;
    public final long duration;
    /**
     * When hasLimit is false, data and duration carry no meaning.
     */
    public final boolean hasLimit;

    public RelayLimit(long data, long duration, boolean hasLimit) {
        this.data = data;
        this.duration = duration;
        this.hasLimit = hasLimit;
    }
}
