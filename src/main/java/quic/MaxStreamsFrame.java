/*
 * Holds a stream count limit and a flag named bidi for the frame.
 */
package quic;

public record MaxStreamsFrame(long maxStreams, boolean bidi) implements AckEliciting {
  @Override
  public FrameType getType() {
    return FrameType.MaxStreamsFrame;
  }
}
