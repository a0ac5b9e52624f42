package quic;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import net.ipns.host.ConnectionEventHandler;
import net.ipns.host.TlsIdentity;
import tokens.ConnectionTable;

/**
 * Server side receiver of a shared socket: routes datagrams to connections by destination
 * connection id and accepts a connection on a client's first Initial packet. Accepted connections
 * answer with the identity's certificate, hand peer-opened streams to the handler and are given
 * to onConnected once their handshake ends.
 */
public final class SocketReceiver {
    public static volatile int logLevel;
    public final DatagramSocket socket;
    public final TlsIdentity identity;
    public final Function remote;
    public final AlpnRegistry alpnHandlers;
    public final ConnectionTable registry = new ConnectionTable();
    public final PacketReceiver receiver;

    public SocketReceiver(DatagramSocket socket, TlsIdentity identity, Connection handler, Consumer<QuicConnectionImpl> onConnected) {
        this.socket = socket;
        this.identity = identity;
        this.remote = new ConnectionEventHandler(handler, 1);
        // Only the ALPN "libp2p" maps to onConnected.
        this.alpnHandlers = new AlpnRegistry(Map.<String, Object>of("libp2p", onConnected));
        this.receiver = new PacketReceiver(socket, new PacketDispatcher(this), new ErrorHandler());
    }

    public void start() {
        receiver.thread.start();
    }

    public void stop() {
        // The flag is set first, then the socket is closed. Closing makes a blocked receive throw,
        // and by then the flag is already set.
        receiver.stopped = true;
        socket.close();
    }

    public static void handleDatagram(SocketReceiver receiver, long timestamp, DatagramPacket packet) {
        byte[] data = Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
        // Bit 0x80 marks a long header: version in bytes 1 to 4, destination id length in byte 5,
        // id from byte 6. A short header's id starts at byte 1 and is taken as 8 bytes long.
        boolean longHeader = (data[0] & 0x80) != 0;
        int start = longHeader ? 6 : 1;
        int idLength = longHeader ? data[5] & 0xff : 8;
        // Drops a datagram too short to hold the destination id plus one more byte.
        if (data.length < start + idLength + 1) {
            return;
        }
        byte[] destinationId = Arrays.copyOfRange(data, start, start + idLength);
        ConnectionIdentity connection = receiver.registry.connections.get(new ByteArrayHolder(destinationId));
        if (connection == null) {
            // Only a version 1 Initial in a full-size datagram opens a connection.
            if (!longHeader || (data[0] & 0x30) != 0 || ByteBuffer.wrap(data).getInt(1) != QuicVersion.VERSION_1.number
                    || data.length < 1200 || idLength < 8) {
                return;
            }
            int sourceStart = start + idLength + 1;
            // The source id's length byte comes right after the destination id.
            byte[] sourceId = Arrays.copyOfRange(data, sourceStart, sourceStart + (data[sourceStart - 1] & 0xff));
            QuicConnection accepted = new QuicConnection(receiver, (InetSocketAddress) packet.getSocketAddress(), destinationId, sourceId);
            accepted.senderThread.start();
            connection = accepted;
        }
        ((AbstractQuicConnection) connection).handleDatagram(timestamp, ByteBuffer.wrap(data));
    }
}
