package threads.server.work;

import android.content.Context;

import workapi.Worker;

/**
 * Clears the stores of the application.
 */
public class ResetWorker extends Worker {
    public ResetWorker(Context context) {
        super(context);
    }

    @Override
    public void doWork() {
        throw new UnsupportedOperationException("Clearing the stores is a later job");
    }
}
