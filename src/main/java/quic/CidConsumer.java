package quic;

import java.util.function.Consumer;

/**
 * Kind 0 and 2: a lost NEW_CONNECTION_ID or RETIRE_CONNECTION_ID frame is queued again; kind 1:
 * retires the given sequence number.
 */
public final class CidConsumer implements Consumer<Object> {
    public final ConnectionIdState state;
    public final int kind;

    public CidConsumer(ConnectionIdState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Kind 1 expects an Integer sequence number. Other kinds expect a Frame and pass this
        // consumer along, so a frame lost again is queued again.
        if (kind == 1) {
            state.sendRetire((Integer) value);
        } else {
            state.frameSender.enqueueFrame((Frame) value, this);
        }
    }
}
