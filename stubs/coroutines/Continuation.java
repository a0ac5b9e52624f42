// Stands for Kotlin's Continuation: resumed with the result of the call it waited for.
package coroutines;

public interface Continuation {
    void resumeWith(Object result);
}
