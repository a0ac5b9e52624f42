// Stand-in for Guava's ListenableFuture (shrunk name).
package q3;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2 extends Future {
    void addListener(Runnable listener, Executor executor);
}
