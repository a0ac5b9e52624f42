package quic;

import java.util.concurrent.TimeUnit;
import net.ipns.host.ConnectionEventHandler;

/**
 * Handler of one stream's messages: the protocol names of the multistream negotiation, then the
 * protocol's messages.
 */
public interface Connection {
    void onError(Throwable error);

    void onProtocol(ReadableStream stream, String protocol) throws Exception;

    void onMessage(ReadableStream stream, byte[] data) throws Exception;

    void onStreamClosed(ReadableStream stream);

    default void onOpen() {
    }

    default void onFinished() {
    }

    /**
     * Opens a bidirectional stream whose received messages go to the handler. Waits up to 5 s for
     * the peer's stream credit.
     */
    static ReadableStream createStream(AbstractQuicConnection connection, Connection handler) {
        try {
            // Each stream takes one permit; a timeout or interrupt opens no stream.
            if (!connection.bidiStreamPermits.tryAcquire(5, TimeUnit.SECONDS)) {
                throw new IllegalStateException("no stream credit from the peer");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that tryAcquire cleared before rethrowing.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        // The low two bits mark the initiator (1 = server) and direction (0 = bidirectional). For
        // example, index 3 opened by a server gives 3 << 2 | 1 = 13.
        int streamId = connection.nextStreamIndex.getAndIncrement() << 2 | (connection.role == Role.Server ? 1 : 0);
        ReadableStream stream = new ReadableStream(connection, streamId, new ConnectionEventHandler(handler, 1));
        // Registered before onOpen runs, so the handler already finds its stream in the map.
        connection.streams.put(streamId, stream);
        handler.onOpen();
        return stream;
    }
}
