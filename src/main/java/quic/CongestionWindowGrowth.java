/*
 * Adds a packet's increment to the window while it is below the slow-start threshold, and a
 * smaller, scaled share once it is at or above it.
 */
package quic;

import java.util.function.LongUnaryOperator;

public record CongestionWindowGrowth(SentPacketInfo packet, long slowStartThreshold) implements LongUnaryOperator {
  @Override
  public long applyAsLong(long operand) {
    // Example: window 12000, threshold 10000, increment 1200 gives 12000 + 1200*1200/12000 =
    // 12120.
    return operand < slowStartThreshold
        ? operand + packet.increment()
        : operand + (1200 * packet.increment() / operand);
  }
}
