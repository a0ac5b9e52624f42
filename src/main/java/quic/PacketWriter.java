/*
 * Builds concrete packets from pending packets and pads them to 1200 bytes when needed. Instances
 * hold a version, a number space, a pacer, an ack tracker and a packet count. The static methods
 * use none of that state.
 */
package quic;

import ack.AckTracker;
import app.work.database.Pacer;
import handlers.AckHandler;

public final class PacketWriter {
  public final QuicVersion version;
  public final PacketNumberSpace space;
  public final Pacer sender;
  public final AckTracker ackTracker;
  /**
   * Starts at zero. Nothing in this file changes it.
   */
  public long packetCount = 0;

  public PacketWriter(QuicVersion version, PacketNumberSpace space, Pacer sender, AckTracker ackTracker) {
    this.version = version;
    this.space = space;
    this.sender = sender;
    this.ackTracker = ackTracker;
  }

  /**
   * Space ordinal picks the packet type: 0 Initial, 1 Handshake, 2 short header (1-RTT).
   */
  public static Packet createPacket(QuicVersion wire, PendingPacket packet) {
    // The list is copied into an array because the packet constructors take a Frame[].
    Frame[] frames = new Frame[packet.frames().size()];
    packet.frames().toArray(frames);
    // Example: a pending packet in the Handshake space has ordinal 1, so the result is a
    // HandshakePacket. Each constructor takes its arguments in its own order.
    return switch (packet.space().ordinal()) {
      case 0 ->
          new InitialPacket(
              wire, packet.destinationId(), packet.sourceId(), frames, packet.packetNumber());
      case 1 ->
          new HandshakePacket(
              packet.packetNumber(), wire, packet.destinationId(), packet.sourceId(), frames);
      case 2 ->
          new ShortHeaderPacket(packet.packetNumber(), wire, packet.destinationId(), frames);
      // Any ordinal outside 0 to 2 throws.
      default -> throw new IncompatibleClassChangeError();
    };
  }

  public static void padIfNeeded(PendingPacket pendingPacket) {
    // This is the handler that FrameConsumers skips, so the padding frames added here get no
    // per-frame callback.
    final AckHandler DEFAULT_DECODER = WireConstants.DEFAULT_DECODER;
    // Example: an Initial packet measuring 1100 gets a padding frame of 1200 - 1100 = 100.
    if (pendingPacket.space() == PacketNumberSpace.Initial && pendingPacket.computeLength(0) < 1200)
      pendingPacket.addFrame(
          Frame.paddingFrame(1200 - pendingPacket.computeLength(0)), DEFAULT_DECODER);

    // Packets carrying a path challenge or a path response also need at least 1200 bytes.
    final boolean hasPathChallenge =
        pendingPacket.frames().stream()
            .anyMatch(
                it ->
                    it.type == FrameType.PathResponseFrame
                        || it.type == FrameType.PathChallengeFrame);
    // The length is measured again, so an Initial packet already padded above is not padded twice.
    if (hasPathChallenge && pendingPacket.computeLength(0) < 1200) {
      pendingPacket.addFrame(
          Frame.paddingFrame(1200 - pendingPacket.computeLength(0)), DEFAULT_DECODER);
    }
  }
}
