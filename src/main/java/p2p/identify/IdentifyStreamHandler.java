/*
 * Stream handler for an outgoing identify request that settles a single future. Each protocol line
 * the peer echoes must be one of the two requested tokens. The first message is parsed as an
 * Identify and completes the future. An error, or a stream close before completion, fails it.
 * Equality, hash and string form depend only on that future.
 */
package p2p.identify;

import com.google.protobuf.InvalidProtocolBufferException;

import androidx.activity.h_2;


import identify.pb.IdentifyOuterClass$Identify;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import quic.Connection;
import quic.ReadableStream;

public final class IdentifyStreamHandler extends h_2 implements Connection {
    /**
     * Shared with requestIdentify, which chains an IdentifyCallback onto it.
     */
    public final CompletableFuture future;


    public IdentifyStreamHandler(CompletableFuture future) {
        this.future = future;
    }

    @Override
    public final void onError(Throwable throwable) {
        future.completeExceptionally(throwable);
    }

    @Override
    public final void onProtocol(ReadableStream readableStream, String line) throws Exception {
        if (!Arrays.asList("/multistream/1.0.0", "/ipfs/id/1.0.0").contains(line)) {
            throw new Exception("Token " + line + " not supported");
        }
    }

    @Override
    public final void onMessage(ReadableStream readableStream, byte[] data) throws InvalidProtocolBufferException {
        // A parse failure throws rather than completing the future; any message after the first
        // leaves the result unchanged, since complete has no effect on a done future.
        IdentifyOuterClass$Identify identify = IdentifyOuterClass$Identify.parseFrom(data);
        future.complete(identify);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            if (IdentifyStreamHandler.class == o.getClass()) {
                IdentifyStreamHandler dt = (IdentifyStreamHandler) o;
                // Two handlers are equal only when they hold the same future object, because
                // CompletableFuture keeps identity equality.
                result = Arrays.equals(new Object[]{this.future}, new Object[]{dt.future});
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        Object[] values = {future};
        String[] names;
        // Field names come from a semicolon-separated list; with the single name g, names and
        // values line up one to one.
        if ("g".length() == 0) {
            names = new String[0];
        } else {
            names = "g".split(";");
        }
        StringBuilder builder = new StringBuilder();
        h_2.k0(IdentifyStreamHandler.class, builder, "[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

    @Override
    public final int hashCode() {

        int result = Arrays.hashCode(new Object[]{this.future});
        // Mixing in the class hash keeps this value distinct from a bare array hash of the same
        // future.
        result = 31 * result + IdentifyStreamHandler.class.hashCode();

        return result;
    }

    @Override
    public final void onStreamClosed(ReadableStream readableStream) {
        // A close after a successful message keeps the parsed result; a close before it fails the
        // request.
        if (!future.isDone()) {
            future.completeExceptionally(new Throwable("stream terminated"));
        }
    }
}
