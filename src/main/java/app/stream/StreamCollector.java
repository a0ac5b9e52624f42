package app.stream;

/** The app's stream collector; its body is not in the commit. */
public class StreamCollector {
    public Object collect(Object input, StreamContinuation continuation) {
        throw new UnsupportedOperationException("the stream collector's body is not known");
    }
}
