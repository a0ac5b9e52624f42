/*
 * Carries a connection-wide data limit as an ack-eliciting frame.
 */
package quic;

public record MaxDataFrame(long maxData) implements AckEliciting {
  @Override
  public FrameType getType() {
    return FrameType.MaxDataFrame;
  }
}
