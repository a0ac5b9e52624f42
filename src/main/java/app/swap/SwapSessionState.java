package app.swap;

import java.util.concurrent.atomic.AtomicBoolean;

import net.ipns.host.HostContext;

/**
 * Per-peer session state. cancelled starts false and is atomic, so any thread can set it without
 * locking.
 */
public final class SwapSessionState {
    public static final int DEFAULT_FLAGS;
    public final AtomicBoolean cancelled;
    public final HostContext host;

    static {
        // Always 0.
        DEFAULT_FLAGS = 0;
    }

    public SwapSessionState(HostContext host) {
        this.cancelled = new AtomicBoolean(false);
        this.host = host;
    }
}
