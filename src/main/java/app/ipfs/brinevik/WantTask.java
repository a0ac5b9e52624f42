package app.ipfs.brinevik;

import java.util.concurrent.atomic.AtomicBoolean;

import app.work.database.Cancellable;

/**
 * One want of the exchange; done is set when the fetch ends.
 */
public final class WantTask {
    public final Exchange exchange;
    public final Cancellable cancellable;
    public final AtomicBoolean done;

    /**
     * Keeps the caller's own flag object, so when the fetch sets done, the caller sees it.
     */
    public WantTask(Exchange exchange, Cancellable cancellable, AtomicBoolean done) {
        this.exchange = exchange;
        this.cancellable = cancellable;
        this.done = done;
    }
}
