/*
 * Keeps Pollable listeners and, on runReady, executes each one that reports ready, in registration
 * order.
 */
package app.scheduler;

import java.util.ArrayList;

public final class TaskDispatcher {

    public final ArrayList<Pollable> listeners = new ArrayList<>();

    public final PollTask pollTask = new PollTask(this);

    /**
     * Kind 0 task whose flush calls runReady.
     */
    public final RefreshTask flushTask = new RefreshTask(0, this);

    public TaskDispatcher() {
    }

    public final void register(Pollable listener) {
        this.listeners.add(listener);
    }

    public final void runReady() {
        // execute must not call register here, because the ArrayList iterator throws if the list
        // changes during the loop.
        for (Pollable listener : this.listeners) {
            if (listener.isReady()) {
                listener.execute();
            }
        }
    }
}
