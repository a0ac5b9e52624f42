package app.stream;

import app.io.StreamReader;

import continuation.ContinuationImpl;

/**
 * Re-enters StreamCollector.collect when a suspended collection resumes. It stores the resumed
 * value in result and marks state with the sign bit. It then passes itself back to collect so the
 * collector can recognise this continuation and continue.
 */
public final class StreamContinuation extends ContinuationImpl {
    public final StreamCollector outer;
    public Object result;
    public int state;

    public StreamContinuation(StreamCollector collector, StreamReader completion) {
        super(completion);
        this.outer = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state as resumed before re-entering the collector.
        this.state |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }
}
