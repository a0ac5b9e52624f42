// Stand-in for androidx.lifecycle.LifecycleRegistry (shrunk name): the owner's lifecycle, moved on by events.
package androidx.lifecycle;

public final class u_2 {
    public final s_2 owner;
    public m_2 lastEvent;

    public u_2(s_2 owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(m_2 event) {
        // Only the event is recorded; LifecycleRegistry also moves its state and notifies its
        // observers.
        lastEvent = event;
    }
}
