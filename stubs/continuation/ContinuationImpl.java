// Stands for Kotlin's BaseContinuationImpl: a suspended call's state; invokeSuspend re-enters the call.
package continuation;

import coroutines.Continuation;

public abstract class ContinuationImpl implements Continuation {
    public ContinuationImpl(Continuation completion) {
    }

    public abstract Object invokeSuspend(Object result);
}
