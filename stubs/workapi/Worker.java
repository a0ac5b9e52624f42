// Stand-in for androidx.work.Worker: background work run by the WorkScheduler; isStopped turns true once the work is replaced.
package workapi;

import android.content.Context;
import android.os.Bundle;

public abstract class Worker {
    public final Context context;
    public Bundle inputData = Bundle.EMPTY;
    volatile boolean stopped;

    public Worker(Context context) {
        this.context = context;
    }

    public abstract void doWork();

    public final boolean isStopped() {
        return stopped;
    }

    /**
     * Sets stopped here; androidx.work's onStopped is an empty hook.
     */
    public void onStopped() {
        stopped = true;
    }
}
