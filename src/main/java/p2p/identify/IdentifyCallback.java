/*
 * Completion handler for the stage that holds a peer's raw identify message. It turns that
 * message, or the failure that ended the stage, into the outcome of a second future. On success it
 * checks and converts the message through IdentifyService.parseIdentify, using the local peer id
 * and the connection's remote peer id. A throw during that conversion fails the outer future too.
 */
package p2p.identify;

import identify.pb.IdentifyOuterClass$Identify;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

import elnedor.PeerId;

import core.IdentifyResponse;

import quic.AbstractQuicConnection;

public final class IdentifyCallback implements BiConsumer {
    public final CompletableFuture future;
    public final PeerId peerId;
    public final AbstractQuicConnection abstractQuicConnection;

    public IdentifyCallback(CompletableFuture future, PeerId peerId, AbstractQuicConnection abstractQuicConnection) {
        this.future = future;
        this.peerId = peerId;
        this.abstractQuicConnection = abstractQuicConnection;
    }

    @Override
    public final void accept(Object t, Object u) {
        PeerId peerId = this.peerId;
        AbstractQuicConnection abstractQuicConnection = this.abstractQuicConnection;
        IdentifyOuterClass$Identify identify = (IdentifyOuterClass$Identify) t;
        Throwable error = (Throwable) u;
        CompletableFuture future = this.future;
        // A non-null error means the stage failed, and the message argument is then not used.
        if (error != null) {
            future.completeExceptionally(error);
        } else {
            // Catching Throwable keeps a peer-id mismatch or a bad field from escaping the
            // callback, which would leave the separate outer future pending forever.
            try {
                IdentifyResponse identifyResponse = IdentifyService.parseIdentify(peerId, identify, abstractQuicConnection.getRemotePeerId());
                future.complete(identifyResponse);
            } catch (Throwable throwable) {
                future.completeExceptionally(throwable);
            }
        }
    }
}
