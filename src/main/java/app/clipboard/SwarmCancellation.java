package app.clipboard;

import app.work.database.Cancellable;
import java.nio.ByteBuffer;
import java.util.function.Function;
import quic.CryptoStream;
import quic.TransportParameters;
import workapi.Worker;

/**
 * Kind 3 (worker: a CryptoStream): the TLS parser's decoder of the peer's QUIC transport
 * parameters extension.
 */
public final class SwarmCancellation implements Cancellable, Function<ByteBuffer, Object> {
    public final int kind;
    public final Object worker;

    public SwarmCancellation(int kind, Object worker) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final boolean isCancelled() {
        // The worker must be a Worker or this cast throws; cancellation simply mirrors
        // whether that worker has stopped.
        return ((Worker) worker).isStopped();
    }

    @Override
    public final Object apply(ByteBuffer extension) {
        CryptoStream stream = (CryptoStream) worker;
        return TransportParameters.parse(extension, stream.version, stream.peer);
    }
}
