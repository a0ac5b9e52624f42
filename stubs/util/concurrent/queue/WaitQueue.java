// Stand-in for AbstractFuture's state: value (state), listener stack (head), waiter stack (tail), and the CAS helper.
package util.concurrent.queue;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import atomic.AtomicHelper;

public class WaitQueue {
    public static final boolean generateCauses = Boolean.getBoolean("guava.concurrent.generate_cancellation_cause");
    public static final AtomicHelper helper;

    static {
        AtomicHelper atomicHelper;
        try {
            atomicHelper = new UpdaterHelper(
                    AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, Thread.class, "thread"),
                    AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, WaitNode.class, "next"),
                    AtomicReferenceFieldUpdater.newUpdater(WaitQueue.class, WaitNode.class, "tail"),
                    AtomicReferenceFieldUpdater.newUpdater(WaitQueue.class, Node.class, "head"),
                    AtomicReferenceFieldUpdater.newUpdater(WaitQueue.class, Object.class, "state"));
        } catch (Throwable unavailable) {
            atomicHelper = new SynchronizedHelper();
        }
        helper = atomicHelper;
    }

    public volatile Node head;
    public volatile WaitNode tail;
    public volatile Object state;
}
