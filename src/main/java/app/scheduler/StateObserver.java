package app.scheduler;

/**
 * Observer of a selection's state (like recyclerview-selection's SelectionObserver); every
 * callback does nothing unless a subclass overrides it.
 */
public abstract class StateObserver {
    /**
     * Subclasses override only the callbacks they need; the others stay no-ops.
     */
    public void refreshState() {
    }

    public void flush() {
    }

    public void onResume() {
    }
}
