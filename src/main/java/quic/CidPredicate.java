package quic;

import java.util.Arrays;
import java.util.function.Predicate;

/** The entry with the given connection id. */
public record CidPredicate(int kind, byte[] connectionId) implements Predicate<ConnectionIdEntry> {
    @Override
    public boolean test(ConnectionIdEntry entry) {
        // Compares array contents, not references; kind is never consulted.
        return Arrays.equals(entry.connectionId, connectionId);
    }
}
