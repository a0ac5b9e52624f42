/*
 * Hands each frame of a packet to the consumer at the same index.
 */
package quic;

import java.util.List;
import java.util.function.Consumer;

public record FrameConsumers(List<Consumer<Frame>> consumers) implements Consumer<Packet> {
  @Override
  public void accept(Packet packet) {
    for (int i = 0; i < consumers.size(); i++) {
      // Positions whose consumer is the default decoder, as padding frames get, are skipped.
      if (consumers.get(i) != WireConstants.DEFAULT_DECODER) {
        // Relies on frames and consumers lining up by index, as PendingPacket.addFrame adds them
        // in pairs.
        Frame frame = packet.getFrames()[i];
        consumers.get(i).accept(frame);
      }
    }
  }
}
