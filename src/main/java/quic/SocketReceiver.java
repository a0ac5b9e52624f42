package quic;

import java.net.DatagramPacket;

/**
 * Server side receiver of a shared socket: routes datagrams to connections by destination
 * connection id. Not written yet.
 */
public final class SocketReceiver {
    public static volatile int logLevel;

    public static void handleDatagram(SocketReceiver receiver, long timestamp, DatagramPacket packet) {
        throw new UnsupportedOperationException("the server-side receiver is not implemented yet");
    }
}
