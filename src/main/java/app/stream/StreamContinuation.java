package app.stream;

import app.coroutines.SuspendContinuation;
import app.io.StreamReader;

/**
 * Resumption state for StreamCollector.collect. resume stores the result and re-enters collect
 * with this same continuation.
 */
public final class StreamContinuation extends SuspendContinuation {
    public final StreamCollector outer;
    public Object result;
    public int state;

    public StreamContinuation(StreamCollector collector, StreamReader tcpSocket) {
        super(tcpSocket);
        this.outer = collector;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // Flag the state as resumed before re-entering the collector.
        this.state |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }
}
