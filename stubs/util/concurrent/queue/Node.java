// Stand-in for AbstractFuture's Listener node (the head of a future's listener stack).
package util.concurrent.queue;

public final class Node {
}
