// Stands for Kotlin's CoroutineSingletons: the marker a suspending call returns when it suspends.
package intrinsics;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
