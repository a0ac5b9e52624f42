/*
 * Provides the AtomicHelper operations through caller-supplied AtomicReferenceFieldUpdater
 * instances, one per field of WaitNode or WaitQueue. Node writes use lazySet, an ordered store
 * that other threads may see later than a volatile write. Each compare-and-set retries while the
 * field still reads as expected, so false means another value was actually present.
 */
package util.concurrent.queue;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import atomic.AtomicHelper;

public final class UpdaterHelper extends AtomicHelper {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater tailUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;

    /**
     * Parameters come as thread, next, tail, head, state, with tail before head, so passing
     * updaters in field order would swap head and tail.
     */
    public UpdaterHelper(AtomicReferenceFieldUpdater threadUpdater,
                  AtomicReferenceFieldUpdater nextUpdater,
                  AtomicReferenceFieldUpdater tailUpdater,
                  AtomicReferenceFieldUpdater headUpdater,
                  AtomicReferenceFieldUpdater stateUpdater) {
        super(0);
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.tailUpdater = tailUpdater;
        this.stateUpdater = stateUpdater;
    }

    @Override
    public void setNext(WaitNode node, WaitNode n) {
        nextUpdater.lazySet(node, n);
    }

    @Override
    public void setThread(WaitNode node, Thread t) {
        threadUpdater.lazySet(node, t);
    }

    @Override
    public boolean compareAndSetHead(WaitQueue queue, Node expect, Node update) {
        do {
            // The updater's compareAndSet is atomic only against other updater calls on this
            // field, so a failure is retried as long as the field still holds the expected
            // reference.
            if (headUpdater.compareAndSet(queue, expect, update)) {
                return true;
            }
        } while (headUpdater.get(queue) == expect);
        return false;
    }

    @Override
    public boolean compareAndSetState(WaitQueue queue, Object expect, Object update) {
        do {
            if (stateUpdater.compareAndSet(queue, expect, update)) {
                return true;
            }
        } while (stateUpdater.get(queue) == expect);
        return false;
    }

    @Override
    public boolean compareAndSetTail(WaitQueue queue, WaitNode expect, WaitNode update) {
        do {
            if (tailUpdater.compareAndSet(queue, expect, update)) {
                return true;
            }
        } while (tailUpdater.get(queue) == expect);
        return false;
    }

}
