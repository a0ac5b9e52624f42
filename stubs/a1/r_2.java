// Stand-in for Room's MultiInstanceInvalidationClient: holds the tracker it notifies.
package a1;

public final class r_2 {
    public final m_2 b;

    public r_2(m_2 tracker) {
        this.b = tracker;
    }
}
