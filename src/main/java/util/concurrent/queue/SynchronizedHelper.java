/*
 * Provides the AtomicHelper operations using the queue's monitor instead of atomic instructions.
 * Each compare-and-set locks the queue, compares the field with the expected value by reference,
 * and writes the update only on a match, returning whether it wrote.
 */
package util.concurrent.queue;

import atomic.AtomicHelper;

public final class SynchronizedHelper extends AtomicHelper {

    public SynchronizedHelper() {
        super(0);
    }

    @Override
    public void setNext(WaitNode node, WaitNode n) {
        // WaitNode's fields are volatile, so these plain writes become visible to other threads
        // without locking.
        node.next = n;
    }

    @Override
    public void setThread(WaitNode node, Thread t) {
        node.thread = t;
    }

    @Override
    public boolean compareAndSetHead(WaitQueue queue, Node expect, Node update) {
        synchronized (queue) {
            // Atomicity holds only against other callers that also synchronize on this same queue
            // object.
            if (queue.head == expect) {
                queue.head = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean compareAndSetState(WaitQueue queue, Object expect, Object update) {
        synchronized (queue) {
            if (queue.state == expect) {
                queue.state = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean compareAndSetTail(WaitQueue queue, WaitNode expect, WaitNode update) {
        synchronized (queue) {
            if (queue.tail == expect) {
                queue.tail = update;
                return true;
            }
            return false;
        }
    }

}
