package quic;

import java.util.Arrays;
import java.util.function.Predicate;

/** Kind 0: the entry holding the registry's current id. */
public record CurrentCidPredicate(int kind, ConnectionIdSet registry) implements Predicate<ConnectionIdEntry> {
    @Override
    public boolean test(ConnectionIdEntry entry) {
        // current() is computed again for each entry tested, so a concurrent change can move the
        // match.
        return Arrays.equals(entry.connectionId, registry.current());
    }
}
