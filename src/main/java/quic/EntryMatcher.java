package quic;

import java.security.MessageDigest;
import java.util.function.Predicate;

/** Kind 0: the entry whose stateless reset token is the given one (compared in constant time). */
public record EntryMatcher(int kind, byte[] token) implements Predicate<ConnectionIdEntry> {
    @Override
    public boolean test(ConnectionIdEntry entry) {
        // Time taken does not depend on where the bytes differ. A null matches only another null.
        return MessageDigest.isEqual(entry.resetToken, token);
    }
}
