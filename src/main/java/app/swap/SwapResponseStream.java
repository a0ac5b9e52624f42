package app.swap;

import androidx.activity.h_2;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import swap.pb.Swap$SwapResponse;

import quic.Connection;
import quic.ReadableStream;

/**
 * Collects one swap reply on an outgoing stream into a CompletableFuture. The first message is
 * parsed and completes the future. An error or a stream close before completion fails it instead.
 * Any protocol other than multistream or swap makes onProtocol throw. equals, hashCode and
 * toString are all based on the single future.
 */
public final class SwapResponseStream extends h_2 implements Connection {
    public final CompletableFuture responseFuture;

    public SwapResponseStream(CompletableFuture future) {
        this.responseFuture = future;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Class cls = obj.getClass();
        // Equal only to an instance of exactly this class holding an equal future, which for
        // CompletableFuture means the same object.
        return SwapResponseStream.class == cls && Arrays.equals(new Object[]{this.responseFuture}, new Object[]{((SwapResponseStream) obj).responseFuture});
    }

    @Override
    public final void onError(Throwable e) {
        this.responseFuture.completeExceptionally(e);
    }

    @Override
    public final void onProtocol(ReadableStream quicStream, String protocol) throws Exception {
        if (Arrays.asList("/multistream/1.0.0", "/lite/swap/1.0.0").contains(protocol)) {
            return;
        }
        // Any other protocol id throws, rejecting the stream.
        throw new Exception(h_2.c0("Token ", protocol, " not supported"));
    }

    @Override
    public final void onMessage(ReadableStream quicStream, byte[] data) throws InvalidProtocolBufferException {
        // A parse failure throws and leaves the future pending; later messages cannot replace a
        // completed result, since complete does nothing on a done future.
        this.responseFuture.complete(Swap$SwapResponse.parseFrom(data));
    }

    @Override
    public final void onStreamClosed(ReadableStream quicStream) {
        CompletableFuture future = this.responseFuture;
        // A future already completed by a reply or error is left as is; otherwise the close fails
        // it so waiters are released.
        if (future.isDone()) {
            return;
        }
        future.completeExceptionally(new Throwable("stream terminated"));
    }

    @Override
    public final int hashCode() {
        // Mixes the class's hash with 31 times the future's hash.
        int hash = Arrays.hashCode(new Object[]{this.responseFuture}) * 31;
        return SwapResponseStream.class.hashCode() + hash;
    }

    @Override
    public final String toString() {
        Object[] values = {this.responseFuture};
        // Splitting "g" on ";" yields the single name "g", paired with the one value, so the list
        // part reads "g=" followed by the future.
        String[] names = "g".length() == 0 ? new String[0] : "g".split(";");
        Class<SwapResponseStream> cls = SwapResponseStream.class;
        StringBuilder builder = new StringBuilder();
        h_2.k0(cls, builder, "[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
