/*
 * Routes each input by kind. Kind 0 treats the input as a datagram and passes it, with the current
 * time, to the receiver. Any other kind treats it as a frame and queues it on the stream's sender
 * unless the stream is closed.
 */
package quic;

import java.net.DatagramPacket;
import java.util.function.Consumer;

/** Passes received datagrams to a {@link SocketReceiver} or frames to a {@link ReadableStream}. */
public final class PacketDispatcher implements Consumer {
  /**
   * The value 0 selects the datagram path, and any other value selects the stream path.
   */
  public int kind;
  public final Object target;

  public PacketDispatcher(int k, Object obj) {
    this.kind = k;
    this.target = obj;
  }

  public PacketDispatcher(SocketReceiver receiver) {
    this(0, receiver);
  }

  public PacketDispatcher(ReadableStream stream) {
    this(1, stream);
  }

  @Override
  public void accept(Object input) {
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
      case 0:
        DatagramPacket packet = (DatagramPacket) input;
        // Any throwable from handling is caught, and only the log level is read, so it never
        // reaches the caller.
        try {
          SocketReceiver.handleDatagram((SocketReceiver) obj, System.currentTimeMillis(), packet);
        } catch (Throwable t) {
          int level = SocketReceiver.logLevel;
        }
        return;
      default:
        Frame current = (Frame) input;
        ReadableStream readableStream = (ReadableStream) obj;
        // Frames that arrive after the stream is closed are dropped.
        if (!readableStream.closed.get()) {
          // The frame is queued together with the stream's lost-frame callback.
          readableStream.frameSender.enqueueFrame(current, readableStream.lostFrameCallback);
          current.toString();
        }
    }
  }
}
