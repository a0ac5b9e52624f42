package quic;

import java.util.List;
import java.util.function.Consumer;

/**
 * The frames and handlers lists must be mutable, since addFrame appends to both.
 */
public record PendingPacket(
    PacketNumberSpace space,
    List<Frame> frames,
    List<Consumer<Frame>> handlers,
    long packetNumber,
    byte[] sourceId,
    byte[] destinationId) {

  /**
   * Frame and handler are appended together so their indices stay aligned.
   */
  public void addFrame(Frame frame, Consumer<Frame> handler) {
    frames.add(frame);
    handlers.add(handler);
  }

  public int getFramesLength() {
    int length = 0;
    for (Frame frame : frames) {
      length += frame.payload.length;
    }
    return length;
  }

  /**
   * Returns the total packet size for the current frames plus extra plaintext bytes, including a
   * 16-byte tag.
   */
  public int computeLength(int plaintextLength) {
    int framesLength = getFramesLength() + plaintextLength;
    // Header size depends on the packet number space; the length field takes one or two bytes.
    int headerLength =
        switch (space.ordinal()) {
          // The extra byte here is the token-length field.
          case 0 -> destinationId.length + 6 + 1 + sourceId.length + 1 + (framesLength + 1 <= 63 ? 1 : 2);
          case 1 -> destinationId.length + 6 + 1 + sourceId.length + (framesLength + 1 <= 63 ? 1 : 2);
          // Short header: only the destination id plus one flags byte.
          case 2 -> destinationId.length + 1;
          default -> throw new IncompatibleClassChangeError();
        };
    // Adds one byte after the header and the 16-byte trailer.
    return headerLength + 1 + framesLength + 16;
  }
}
