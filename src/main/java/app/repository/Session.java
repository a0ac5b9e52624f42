package app.repository;

/**
 * The node's session with its peers.
 */
public final class Session {
    public void reset() {
        throw new UnsupportedOperationException("The session comes with the node (later job)");
    }
}
