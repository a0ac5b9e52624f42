package app.scheduler;

/**
 * Runs the ready Pollables of its dispatcher.
 */
public final class PollTask implements Runnable {
    public final TaskDispatcher dispatcher;

    public PollTask(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        // Only triggers the dispatcher, which decides what is ready.
        dispatcher.runReady();
    }
}
