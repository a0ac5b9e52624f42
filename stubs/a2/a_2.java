// Stand-in for AbstractFuture's Cancellation (shrunk name): the value of a cancelled future.
package a2;

public final class a_2 {
}
