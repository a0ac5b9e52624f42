/*
 * Carries a sequence number, retire-prior-to value, connection id and stateless reset token bytes.
 */
package quic;

public record NewConnectionIdFrame(
    int sequenceNumber, int retirePriorTo, byte[] connectionId, byte[] statelessResetToken)
    implements AckEliciting {
  @Override
  public FrameType getType() {
    return FrameType.NewConnectionIdFrame;
  }
}
