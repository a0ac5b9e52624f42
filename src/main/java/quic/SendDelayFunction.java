package quic;

import java.util.function.LongUnaryOperator;

public record SendDelayFunction(SentPacketInfo config, long threshold) implements LongUnaryOperator {
  @Override
  public long applyAsLong(long operand) {
    // Below the threshold growth is linear; above it the step shrinks as the operand grows, e.g.
    // increment 10 and operand 2400 adds 5. Integer division can make the step 0.
    return operand < threshold
        ? operand + config.increment()
        : operand + (1200 * config.increment() / operand);
  }
}
