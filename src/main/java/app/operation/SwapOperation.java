package app.operation;

import app.swap.SwapSessionState;
import app.work.database.Cancellable;

/**
 * A swap fetch: cancelled when the session closes or the caller cancels. kind is the caller's
 * variant (2 = block fetch).
 */
public final class SwapOperation implements Cancellable {
    public final SwapSessionState state;
    public final Cancellable cancellable;
    public final int kind;

    public SwapOperation(SwapSessionState state, Cancellable cancellable, int kind) {
        this.state = state;
        this.cancellable = cancellable;
        this.kind = kind;
    }

    @Override
    public boolean isCancelled() {
        // The operation is cancelled if either source is. Once the session is cancelled, the
        // caller's cancellable is no longer asked.
        return state.cancelled.get() || cancellable.isCancelled();
    }
}
