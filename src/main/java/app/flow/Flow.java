package app.flow;

import coroutines.Continuation;

public interface Flow {
    /**
     * Returns COROUTINE_SUSPENDED when collection suspends, which DistinctFlow checks for.
     */
    Object collect(FlowCollector collector, Continuation continuation);
}
