/*
 * Drives one request-reply exchange over a stream. Each protocol token is checked as it is
 * negotiated, and the prepared message is written once the pelnotia token arrives. The first
 * reply, parsed as a Pelnotia$Message, completes the future. Errors and an early close of the
 * stream fail the same future. Whichever comes first wins, since a completed future ignores later
 * completions.
 */
package pelnotia;

import com.google.protobuf.MessageLite;

import androidx.activity.h_2;

import pelnotia.pb.Pelnotia$Message;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import core.MessageFactory;

import quic.Connection;
import quic.ReadableStream;

/**
 * Runs one pelnotia exchange on a stream; the future is settled by the first reply, an error, or
 * the stream ending.
 */
public final class DialStreamHandler extends h_2 implements Connection {
    public final CompletableFuture future;
    public final MessageLite message;

    public DialStreamHandler(CompletableFuture future, Pelnotia$Message message) {
        this.future = future;
        this.message = message;
    }

    @Override
    public void onError(Throwable throwable) {
        this.future.completeExceptionally(throwable);
    }

    @Override
    public void onProtocol(ReadableStream stream, String protocol) throws Exception {
        // Any token outside these two ends negotiation with an exception, for example a peer that
        // answers with some other protocol name.
        List<String> protocols = Arrays.asList("/multistream/1.0.0", "/libp2p/pelnotia/1.0.0");
        if (!protocols.contains(protocol)) {
            throw new Exception(c0("Token ", protocol, " not supported"));
        } else {
            // The message is sent only once the pelnotia token is accepted; the multistream token
            // alone writes nothing.
            if (protocol.equals("/libp2p/pelnotia/1.0.0")) {
                stream.write(MessageFactory.encode(this.message), true);
            }

        }
    }

    @Override
    public void onMessage(ReadableStream stream, byte[] data) throws InvalidProtocolBufferException {
        // A payload that fails to parse throws InvalidProtocolBufferException from here and leaves
        // the future pending. A second message after the first is parsed but has no effect.
        Object message = Pelnotia$Message.parseFrom(data);
        this.future.complete(message);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && DialStreamHandler.class == o.getClass()) {
            // Equality and hashCode use the same two fields, so equal handlers hash alike.
            // hashCode also mixes in the class hash.
            Object[] values = new Object[]{this.future, this.message};
            DialStreamHandler other = (DialStreamHandler)o;
            Object[] otherValues = new Object[]{other.future, other.message};
            return Arrays.equals(values, otherValues);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        Object[] values = new Object[]{this.future, this.message};
        int hash = Arrays.hashCode(values);
        return 31 * hash + DialStreamHandler.class.hashCode();
    }

    @Override
    public void onStreamClosed(ReadableStream stream) {
        // A close after a reply or an error is ignored. Only a close with nothing received fails
        // the future.
        if (!this.future.isDone()) {
            this.future.completeExceptionally(new Throwable("stream terminated"));
        }

    }

    @Override
    public String toString() {
        // The labels are split from the semicolon list and paired by index with values, so both
        // arrays must keep the same order and length.
        String[] fields = "g;h".length() == 0 ? new String[0] : "g;h".split(";");
        Object[] values = new Object[]{this.future, this.message};
        Class clazz = DialStreamHandler.class;
        StringBuilder sb = new StringBuilder();
        k0(clazz, sb, "[");

        for(int i = 0; i < fields.length; ++i) {
            sb.append(fields[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != fields.length - 1) {
                sb.append(", ");
            }
        }

        sb.append("]");
        return sb.toString();
    }
}
