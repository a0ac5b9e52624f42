// Stand-in for AbstractFuture's AtomicHelper: the compare-and-set operations on a future's wait queue.
package atomic;

import util.concurrent.queue.Node;
import util.concurrent.queue.WaitNode;
import util.concurrent.queue.WaitQueue;

public abstract class AtomicHelper {
    /**
     * The int argument is ignored, whereas AbstractFuture's AtomicHelper takes no constructor
     * argument.
     */
    public AtomicHelper(int unused) {
    }

    public abstract void setThread(WaitNode node, Thread thread);

    public abstract void setNext(WaitNode node, WaitNode next);

    public abstract boolean compareAndSetTail(WaitQueue queue, WaitNode expect, WaitNode update);

    public abstract boolean compareAndSetHead(WaitQueue queue, Node expect, Node update);

    public abstract boolean compareAndSetState(WaitQueue queue, Object expect, Object update);
}
