// Stands for kotlinx's distinctUntilChanged collector: passes a value on only when its key differs from the last one.
package app.flow;

import base.Common;
import base.UnitValue;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import refs.ObjectRef;

public final class DistinctValueCollector implements FlowCollector {
    public final DistinctFlow flow;
    public final ObjectRef previousKey;
    public final FlowCollector downstream;

    public DistinctValueCollector(DistinctFlow flow, ObjectRef previousKey, FlowCollector downstream) {
        this.flow = flow;
        this.previousKey = previousKey;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        ResultContinuation state;
        if (continuation instanceof ResultContinuation && (((ResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ResultContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ResultContinuation(this, continuation);
        }
        if (state.label == 0) {
            Object key = flow.keySelector.invoke(value);
            if (previousKey.element == Common.NULL_MARKER || !((Boolean) flow.areEquivalent.invoke(previousKey.element, key))) {
                previousKey.element = key;
                state.label = 1;
                if (downstream.emit(value, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
        } else if (state.label != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return UnitValue.INSTANCE;
    }
}
