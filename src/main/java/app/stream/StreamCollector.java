package app.stream;

/** The app's stream collector; collecting is not supported, collect throws. */
public class StreamCollector {
    /**
     * Always throws, whatever the input or continuation.
     */
    public Object collect(Object input, StreamContinuation continuation) {
        throw new UnsupportedOperationException("stream collection is not supported");
    }
}
