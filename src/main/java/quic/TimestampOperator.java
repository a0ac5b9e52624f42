package quic;

import java.util.function.LongUnaryOperator;

/** Sets a time that is unset (-1); keeps a time already set. */
public record TimestampOperator(long now) implements LongUnaryOperator {
    @Override
    public long applyAsLong(long previous) {
        // Example: previous -1 with now 500 gives 500, while previous 300 stays 300, so the first
        // time set wins.
        return previous == -1L ? now : previous;
    }
}
