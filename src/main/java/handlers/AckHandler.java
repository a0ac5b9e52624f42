package handlers;

import java.util.function.Consumer;

import quic.ConnectionIdEntry;
import quic.ReadableStream;

/**
 * Consumer picked by kind: 3 drops received DATAGRAM payloads (the app uses none), 4 marks an in-use
 * connection id as used, 5 marks one in use, 6 closes a stream, 9 and 10 ignore a frame.
 */
public final class AckHandler implements Consumer {
    public final int kind;

    public AckHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Kinds 3, 9 and 10 do nothing. An unlisted kind fails only when a value arrives, not at
        // construction.
        switch (kind) {
            // A value of the wrong type for the kind raises ClassCastException.
            case 4 -> ((ConnectionIdEntry) value).status = ConnectionIdEntry.USED;
            case 5 -> ((ConnectionIdEntry) value).status = ConnectionIdEntry.IN_USE;
            case 6 -> ((ReadableStream) value).close();
            case 3, 9, 10 -> {
            }
            default -> throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
