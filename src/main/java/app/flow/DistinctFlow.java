/*
 * Wraps an upstream flow so that each collection feeds its values through a
 * DistinctValueCollector, which receives this flow, the downstream collector and a holder for the
 * previous key.
 */
package app.flow;

import androidx.lifecycle.r0_2;

import base.Common;
import base.UnitValue;

import coroutines.Continuation;
import coroutines.Equivalence;

import flows.UpstreamFlow;

import functions.Function1;
import functions.Function2;

import intrinsics.CoroutineSingletons;

import refs.ObjectRef;

public final class DistinctFlow implements Flow {
    public final Flow upstream;
    public final Function1 keySelector;
    public final Function2 areEquivalent;

    public DistinctFlow(UpstreamFlow upstream) {
        this.upstream = upstream;
        this.keySelector = r0_2.o;
        this.areEquivalent = Equivalence.DEFAULT;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        ObjectRef previousKey = new ObjectRef();
        // Each collect gets a fresh ref seeded with the NULL_MARKER sentinel, so the first value
        // has no previous key and separate collections share none.
        previousKey.element = Common.NULL_MARKER;
        DistinctValueCollector downstream = new DistinctValueCollector(this, previousKey, collector);
        Object collect = upstream.collect(downstream, continuation);
        // COROUTINE_SUSPENDED passes through so the caller suspends; any other result becomes the
        // Unit value.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
    }
}
