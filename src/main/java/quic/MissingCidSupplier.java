package quic;

import java.util.function.Supplier;

/**
 * Kind 0: the error when no usable peer connection id is left; kind 1: a lone PING (Frame[]) to
 * send when no frames wait for retransmission.
 */
public final class MissingCidSupplier<T> implements Supplier<T> {
    public final int kind;

    public MissingCidSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // T must match the kind: IllegalStateException for kind 0 and Frame[] otherwise. A
        // mismatch surfaces as ClassCastException in the caller.
        return (T) (kind == 0 ? new IllegalStateException("no active connection id") : new Frame[]{Frame.pingFrame});
    }
}
