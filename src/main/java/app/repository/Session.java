package app.repository;

import java.util.Collections;
import java.util.List;

/**
 * The node's session with its peers: the addresses the node is reached at while it runs (set by
 * the node), none once the session is reset.
 */
public final class Session {
    /**
     * Volatile and always replaced as a whole, so a reader sees either the old list or the new
     * one.
     */
    public volatile List<String> addresses = Collections.emptyList();

    public void reset() {
        addresses = Collections.emptyList();
    }
}
