/*
 * Runs one of two callbacks chosen by callbackId. Id 0 sends the given Frame in the App packet
 * number space and passes a new id-0 consumer along with it. Any other id casts the argument to
 * ConnectionCloseException and closes the connection immediately in App space.
 */
package quic;

import java.util.function.Consumer;

public final class ConnectionConsumer implements Consumer {
    public final AbstractQuicConnection connection;
    public final int callbackId;

    public ConnectionConsumer(AbstractQuicConnection connection, int callbackId) {
        this.callbackId = callbackId;
        this.connection = connection;
    }

    @Override
    public void accept(Object o) {
        switch (callbackId) {
            case 0: { // Frame
                Frame frame = (Frame) o;
                connection.sendFrame(PacketNumberSpace.App, frame,
                        new ConnectionConsumer(connection, 0));
                break;
            }
            default: { // ConnectionCloseException
                ConnectionCloseException exception = (ConnectionCloseException) o;
                connection.immediateClose(PacketNumberSpace.App, exception);
                break;
            }
        }
    }
}
