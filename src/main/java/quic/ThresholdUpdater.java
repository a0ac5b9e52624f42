package quic;

import java.util.function.IntUnaryOperator;

/** Doubles the count of packets received while closing before the next reply. */
public record ThresholdUpdater(int kind) implements IntUnaryOperator {
    @Override
    public int applyAsInt(int threshold) {
        // Example: 2 becomes 4. kind is never read.
        return threshold * 2;
    }
}
