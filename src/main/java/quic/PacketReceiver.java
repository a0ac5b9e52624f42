package quic;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.function.Consumer;

/**
 * Reads datagrams from the socket on its own thread and hands each to onDatagram; a read failure
 * before stop goes to onError and ends the thread.
 */
public final class PacketReceiver implements Runnable {
    public final DatagramSocket socket;
    public final Consumer onDatagram;
    public final Consumer onError;
    public final Thread thread;
    public volatile boolean stopped;

    public PacketReceiver(DatagramSocket socket, Consumer onDatagram, Consumer onError) {
        this.socket = socket;
        this.onDatagram = onDatagram;
        this.onError = onError;
        // Not started here; the owner must start the thread.
        this.thread = new Thread(this, "receiver-loop");
        // A daemon thread, so it never keeps the JVM alive.
        this.thread.setDaemon(true);
    }

    @Override
    public void run() {
        while (!stopped) {
            // A fresh buffer per datagram, because the packet handed to onDatagram may be kept.
            // Bytes past 1500 are dropped by the socket.
            DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
            try {
                socket.receive(packet);
            } catch (Exception e) {
                // A failure after stopped is set is not reported; the thread just ends.
                if (!stopped) {
                    onError.accept(e);
                }
                return;
            }
            // Runs on the receiver thread, so a slow handler delays the next receive, and an
            // exception from it ends the loop.
            onDatagram.accept(packet);
        }
    }
}
