package quic;

import java.net.DatagramPacket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Hands a received datagram to the connection; built with a second argument, it reports a
 * receive failure to the connection instead.
 */
public final class ReceiveCallback implements Consumer<Object> {
    public final QuicClientConnection connection;
    public final boolean errors;

    public ReceiveCallback(QuicClientConnection connection) {
        this.connection = connection;
        this.errors = false;
    }

    /**
     * The second argument only selects error mode; its value is never read.
     */
    public ReceiveCallback(QuicClientConnection connection, Object unused) {
        this.connection = connection;
        this.errors = true;
    }

    @Override
    public void accept(Object value) {
        if (errors) {
            // In error mode the value must be a Throwable, or the cast throws.
            connection.onException((Throwable) value);
        } else {
            DatagramPacket packet = (DatagramPacket) value;
            // Copies only the datagram's bytes, since the packet's buffer may be larger than what
            // was received.
            byte[] data = Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
            connection.handleDatagram(System.currentTimeMillis(), ByteBuffer.wrap(data));
        }
    }
}
