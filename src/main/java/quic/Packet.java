package quic;

import java.util.Arrays;

public interface Packet {
  long getPacketNumber();

  int getPacketNumberLength();

  byte[] serialize(PacketKeys packetKeys);

  Frame[] getFrames();

  /**
   * Sums frame payload lengths only; header and packet-number bytes are not counted.
   */
  default int getFramesLength() {
    int result = 0;
    for (Frame frame : getFrames()) {
      result += frame.payload.length;
    }
    return result;
  }

  PacketNumberSpace getSpace();

  /**
   * Size of the packet once protected, as sent.
   */
  int getSize();

  /**
   * Single zero byte used for padding.
   */
  byte[] PADDING = new byte[1];

  /**
   * True also when there are no frames, since allMatch on an empty stream returns true.
   */
  default boolean isAckOnly() {
    return Arrays.stream(getFrames()).allMatch(it -> it.type == FrameType.AckFrame);
  }

  /**
   * False when there are no frames; one eliciting frame is enough.
   */
  static boolean isAckEliciting(Packet packet) {
    return Arrays.stream(packet.getFrames())
        .anyMatch(
            frame -> {
              // Frame types at these ordinals do not elicit an acknowledgement.
              int ordinal = frame.type.ordinal();
              return ordinal != 0 && ordinal != 3 && ordinal != 9;
            });
  }
}
