package quic;

import java.util.function.LongUnaryOperator;

/** A {@link java.util.function.LongUnaryOperator} that subtracts an offset from the input, never going below zero. */
public record ByteOffsetClamp(long offset) implements LongUnaryOperator {
  /**
   * Result is clamped at zero, so an operand below the offset yields 0, never a negative value.
   */
  public long applyAsLong(long operand) {
    long result = operand - offset;
    return result < 0 ? 0 : result;
  }
}
