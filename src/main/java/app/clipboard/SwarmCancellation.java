package app.clipboard;

import cancellation.CancellationToken;
import tasks.CancellationCheck;
import threads.server.work.SwarmWorker;

public final class SwarmCancellation implements CancellationToken, CancellationCheck {
    public final int kind;
    public final Object worker;

    public SwarmCancellation(int kind, Object worker) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final boolean isCancelled() {
        // The worker must be a SwarmWorker or this cast throws; cancellation simply mirrors
        // whether that worker has stopped.
        return ((SwarmWorker) worker).isStopped();
    }
}
