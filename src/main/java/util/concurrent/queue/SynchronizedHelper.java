package util.concurrent.queue;

import atomic.AtomicHelper;

/**
 * Fallback without field updaters. Every compare-and-set locks the same WaitQueue monitor, so
 * these operations are atomic with respect to each other.
 */
public final class SynchronizedHelper extends AtomicHelper {

    public SynchronizedHelper() {
        super(0);
    }

    @Override
    public void setNext(WaitNode node, WaitNode n) {
        // Plain writes are enough here because next and thread are volatile.
        node.next = n;
    }

    @Override
    public void setThread(WaitNode node, Thread t) {
        node.thread = t;
    }

    @Override
    public boolean compareAndSetHead(WaitQueue lock, Node expect, Node update) {
        synchronized (lock) {
            // Compares by reference, not by equals.
            if (lock.head == expect) {
                lock.head = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean compareAndSetState(WaitQueue lock, Object expect, Object update) {
        synchronized (lock) {
            if (lock.state == expect) {
                lock.state = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean compareAndSetTail(WaitQueue lock, WaitNode expect, WaitNode update) {
        synchronized (lock) {
            if (lock.tail == expect) {
                lock.tail = update;
                return true;
            }
            return false;
        }
    }

}
