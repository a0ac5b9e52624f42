// Stand-in for ServiceLifecycleDispatcher.DispatchRunnable (shrunk name): hands one event to the registry once.
package androidx.lifecycle;

public final class x0_2 implements Runnable {
    public final u_2 registry;
    public final m_2 event;
    public boolean wasExecuted;

    public x0_2(u_2 registry, m_2 event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event);
            wasExecuted = true;
        }
    }
}
