/*
 * Continues a reservation once identify on the relay connection completes. It checks that the
 * relay offers the hop protocol, then opens a stream with a ReserveStreamHandler that sends a
 * RESERVE. The stream's future goes to DialCallback together with the connection and the future
 * from reserve. The connection is closed here only when identify fails or lacks the protocol.
 */
package relay.client;

import elnedor.Multiaddr;
import elnedor.PeerId;

import circuit.pb.Circuit$HopMessage;

import com.google.protobuf.x0_2;

import core.IdentifyResponse;
import core.MessageFactory;

import circuitpb.HopMessageType;

import net.ipns.host.HostContext;

import pelnotia.DialCallback;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

import quic.AbstractQuicConnection;
import quic.Connection;

public final class ReserveCallback implements BiConsumer {
    public final AbstractQuicConnection connection;
    /**
     * The future reserve chains on; failed here directly or passed on through DialCallback.
     */
    public final CompletableFuture future;
    public final HostContext host;
    public final Multiaddr address;

    public ReserveCallback(AbstractQuicConnection abstractQuicConnection, CompletableFuture completableFuture, HostContext host, Multiaddr multiaddr) {
        this.connection = abstractQuicConnection;
        this.future = completableFuture;
        this.host = host;
        this.address = multiaddr;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        Multiaddr multiaddr = this.address;

        IdentifyResponse identifyResponse = (IdentifyResponse) obj;
        Throwable th = (Throwable) obj2;

        AbstractQuicConnection abstractQuicConnection = this.connection;
        CompletableFuture completableFuture = this.future;
        // Identify failed; the connection is closed before the error is passed on.
        if (th != null) {
            abstractQuicConnection.close();
            completableFuture.completeExceptionally(th);
            return;
        }

        if (!Arrays.asList(identifyResponse.protocols).contains("/libp2p/circuit/relay/0.2.0/hop")) {
            abstractQuicConnection.close();
            completableFuture.completeExceptionally(new Exception("No relay hop protocol [abort]"));
            return;
        }

        PeerId peerId = this.host.getPeerId();
        // A RESERVE carries only its type; the relay's answer brings the status and reservation.
        x0_2 newBuilder = Circuit$HopMessage.newBuilder();
        HopMessageType type = HopMessageType.RESERVE;
        newBuilder.d();
        Circuit$HopMessage.assignType((Circuit$HopMessage) newBuilder.h, type);
        Circuit$HopMessage circuit$HopMessage = (Circuit$HopMessage) newBuilder.build();

        CompletableFuture completableFuture2 = new CompletableFuture();
        try {
            Connection.createStream(abstractQuicConnection, new ReserveStreamHandler(completableFuture2, circuit$HopMessage, multiaddr, peerId)).write(MessageFactory.encodeProtocols("/multistream/1.0.0", "/libp2p/circuit/relay/0.2.0/hop"), false);
        } catch (Throwable th2) {
            completableFuture2.completeExceptionally(th2);
        }
        completableFuture2.whenComplete(new DialCallback(abstractQuicConnection, completableFuture, 2));
    }
}
