package app.clipboard;

import app.work.database.Cancellable;
import workapi.Worker;

public final class SwarmCancellation implements Cancellable {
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
        return ((Worker) worker).isStopped();
    }
}
