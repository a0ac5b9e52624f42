// Stand-in for WorkManager's WorkerWrapper (shrunk name): v is its result future.
package q1;

public final class i0_2 {
    public final a2.j_2 v = new a2.j_2();
}
