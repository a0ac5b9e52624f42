package quic;

import java.util.function.Predicate;

/** Kind 0: a peer connection id not retired that has a stateless reset token. */
public record EntryFilter(int kind) implements Predicate<ConnectionIdEntry> {
    @Override
    public boolean test(ConnectionIdEntry entry) {
        // kind is ignored. Both USED and IN_USE entries pass if they have a token.
        return entry.status != ConnectionIdEntry.RETIRED && entry.resetToken != null;
    }
}
