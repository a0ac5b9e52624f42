package util.concurrent.queue;

public final class WaitNode {

    /**
     * Marker node that is never bound to a thread.
     */
    public static final WaitNode SHARED = new WaitNode(0);

    public volatile Thread thread;
    public volatile WaitNode next;

    public WaitNode() {
        // Binds the constructing thread, so a waiting node must be created on the thread that will
        // wait.
        WaitQueue.helper.setThread(this, Thread.currentThread());
    }

    // Creates a node without binding the current thread.
    public WaitNode(int unused) {
    }
}
