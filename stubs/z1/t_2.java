// Stand-in for WorkManager's WorkForegroundRunnable (shrunk name): g is its future, j the worker asked for foreground info.
package z1;

import q3.a_2;

public final class t_2 {
    public final a2.j_2 g = new a2.j_2();
    public final Worker j;

    public t_2(Worker worker) {
        this.j = worker;
    }

    public interface Worker {
        /** getForegroundInfoAsync */
        a_2 a();
    }
}
