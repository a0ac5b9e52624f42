package app.swap;

import java.util.concurrent.atomic.AtomicBoolean;

import net.ipns.host.HostContext;

/**
 * Per-session data for swap: the host context and a cancelled flag that starts false and can be
 * read and set without locking.
 */
public final class SwapSessionState {
    public final AtomicBoolean cancelled;
    public final HostContext host;

    public SwapSessionState(HostContext host) {
        this.cancelled = new AtomicBoolean(false);
        this.host = host;
    }
}
