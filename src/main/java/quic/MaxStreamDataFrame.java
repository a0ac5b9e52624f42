/*
 * Pairs a stream id with its data limit as an ack-eliciting frame.
 */
package quic;

public record MaxStreamDataFrame(int streamId, long maxData) implements AckEliciting {
  @Override
  public FrameType getType() {
    return FrameType.MaxStreamDataFrame;
  }
}
