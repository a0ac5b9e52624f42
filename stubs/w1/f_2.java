// Stand-in for WorkManager's ConstraintTracker (shrunk name): e is the current state.
package w1;

public class f_2 {
    public volatile Object e;
}
