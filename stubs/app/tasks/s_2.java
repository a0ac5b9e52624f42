// Stand-in for WorkManager's SerialExecutor (shrunk name): runs its tasks one after another on the given executor.
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class s_2 implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public s_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new TaskRunnable(this, command));
        if (active == null) {
            a();
        }
    }

    /** scheduleNext */
    public synchronized void a() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
