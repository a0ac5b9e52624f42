/*
 * Ties a stream's protocol negotiation to a CompletableFuture that succeeds once
 * "/ipfs/brinevik/1.2.0" is agreed. Tokens arrive through onProtocol: the multistream header
 * passes and leaves the future pending, the brinevik token completes it and resets the stream, and
 * any other token throws. Errors and a close before success fail the future, raw data is rejected
 * by throwing, and equality, hashing and printing use the future alone.
 */
package app.ipfs.brinevik;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import quic.Connection;
import quic.TransportErrorCode;
import quic.ReadableStream;

// this class is responsible to handle the Protocol switch (relevant)
public final  class StreamProtocolHandler extends androidx.activity.h_2 implements Connection {
    /**
     * Settled only by this handler: success once brinevik is negotiated, failure on an error or
     * early termination.
     */
    public final CompletableFuture future;

    public StreamProtocolHandler(CompletableFuture future) {
        this.future = future;
    }

    @Override
    public void onError(Throwable throwable) {
        // Settles the future exceptionally with the given error; if it is already done, this has
        // no effect.
        future.completeExceptionally(throwable);
    }

    @Override
    public void onOpen() {
        // not used
    }

    @Override
    public void onMessage(ReadableStream stream, byte[] data) throws Exception {
        throw new Exception("data method invoked [not expected]");
    }


    @Override
    public void onStreamClosed(ReadableStream stream) {
        // Termination after brinevik was accepted is normal because the stream is reset below; the
        // guard keeps that success from being reported as a failure.
        if (!future.isDone()) {
            future.completeExceptionally(new Throwable("stream terminated"));
        }
    }

    @Override
    public void onProtocol(ReadableStream stream, String token) throws Exception {

        List<String> PROTOCOL = Arrays.asList(
                "/multistream/1.0.0", "/ipfs/brinevik/1.2.0");

        // Unknown tokens, e.g. "/ipfs/other/1.0.0", throw here; "/multistream/1.0.0" passes the
        // check but changes nothing.
        if (!PROTOCOL.contains(token)) {
            throw new Exception("Token " + token + " not supported");
        }

        if (token.equals("/ipfs/brinevik/1.2.0")) {
            // Completing before the reset means a close it triggers finds the future already done
            // and is not reported as a failure.
            future.complete(null);
            stream.reset(TransportErrorCode.NO_ERROR);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (o == null || StreamProtocolHandler.class != o.getClass()) {
            return false;
        }
        // CompletableFuture keeps Object equality, so two handlers are equal only when they share
        // the same future instance.
        return Arrays.equals(new Object[]{future},
                new Object[]{((StreamProtocolHandler) o).future});
    }

    @Override
    public int hashCode() {
        return StreamProtocolHandler.class.hashCode() + Arrays.hashCode(new Object[]{future}) * 31;
    }

    @Override
    public String toString() {
        Object[] values = {future};
        String names = "g";
        // "g" has no ';', so the loop prints one pair, g=<future>, before the closing bracket.
        String[] fieldNames = names.length() == 0 ? new String[0] : names.split(";");
        StringBuilder builder = new StringBuilder();
        androidx.activity.h_2.k0(StreamProtocolHandler.class, builder, "[");
        for (int i = 0; i < fieldNames.length; i++) {
            builder.append(fieldNames[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != fieldNames.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
