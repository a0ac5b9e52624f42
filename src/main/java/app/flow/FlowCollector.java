/*
 * Target of a flow's collect, handed each emitted value together with a continuation.
 */
package app.flow;

import coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
