package lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import atomic.AtomicHelper;
import util.concurrent.queue.Node;
import util.concurrent.queue.SynchronizedHelper;
import util.concurrent.queue.UpdaterHelper;
import util.concurrent.queue.WaitNode;
import util.concurrent.queue.WaitQueue;

public class LibWaitQueueTest {
    @Test
    public void bothHelpersSwapOnlyFromTheExpectedValue() {
        // In this JVM the shared helper is UpdaterHelper. SynchronizedHelper is put through the
        // same checks.
        assertTrue(WaitQueue.helper instanceof UpdaterHelper);
        for (AtomicHelper helper : new AtomicHelper[]{WaitQueue.helper, new SynchronizedHelper()}) {
            WaitQueue queue = new WaitQueue();
            Object value = new Object();
            assertTrue(helper.compareAndSetState(queue, null, value));
            // The state is no longer null, so a swap that expects null fails and leaves value in
            // place.
            assertFalse(helper.compareAndSetState(queue, null, new Object()));
            assertSame(value, queue.state);

            Node head = new Node();
            assertTrue(helper.compareAndSetHead(queue, null, head));
            assertFalse(helper.compareAndSetHead(queue, null, new Node()));
            assertSame(head, queue.head);

            WaitNode waiter = new WaitNode();
            assertTrue(helper.compareAndSetTail(queue, null, waiter));
            // The tail is now waiter, so a swap that expects SHARED fails and the tail stays.
            assertFalse(helper.compareAndSetTail(queue, WaitNode.SHARED, null));
            helper.setNext(waiter, WaitNode.SHARED);
            helper.setThread(waiter, null);
            // queue.tail is waiter, so this reads the next link that setNext wrote.
            assertSame(WaitNode.SHARED, queue.tail.next);
            assertSame(null, waiter.thread);
        }
    }
}
