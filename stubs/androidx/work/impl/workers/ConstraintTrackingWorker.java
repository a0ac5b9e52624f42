// Stand-in for WorkManager's ConstraintTrackingWorker: l locks, m says constraints became unmet, n is its result future.
package androidx.work.impl.workers;

public class ConstraintTrackingWorker {
    public final Object l = new Object();
    public volatile boolean m;
    public final a2.j_2 n = new a2.j_2();
}
