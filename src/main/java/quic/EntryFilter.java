package quic;

import java.util.function.Predicate;

/** Kind 0: a peer connection id not retired that has a stateless reset token. */
public record EntryFilter(int kind) implements Predicate<QuicPacket2> {
    @Override
    public boolean test(QuicPacket2 entry) {
        return entry.status != QuicPacket2.RETIRED && entry.resetToken != null;
    }
}
