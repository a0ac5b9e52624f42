// Stands for Kotlin's Continuation: the state a suspended call is resumed with.
package coroutines;

public interface Continuation {
}
