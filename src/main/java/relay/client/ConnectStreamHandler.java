/*
 * Drives the client side of a relayed hole punch over one QUIC stream to the relay.
 * dialThroughRelay creates the handler and writes the multistream header. onProtocol records each
 * agreed protocol in the stream's attributes and, for the hop protocol, sends a CONNECT naming the
 * target peer. onMessage checks the relay's STATUS and switches the same stream to /libp2p/dcutr.
 * It then answers the peer's CONNECT with this side's punch address and, on SYNC, starts the punch
 * toward an address picked from what the peer reported. The attributes map carries state between
 * these calls, so the order hop, CONNECT, SYNC matters; errors and an early close fail the shared
 * future.
 */
package relay.client;

import com.google.protobuf.ByteString;

import elnedor.Multiaddr;
import elnedor.MultiaddrList;

import androidx.activity.h_2;

import circuit.pb.Circuit$HopMessage;
import circuit.pb.Circuit$Peer;

import com.google.protobuf.x0_2;

import core.AddressUtil;
import core.MessageFactory;

import melvovia.MelvoViaType;

import melvovia.pb.Melvovia$MelvoVia;

import circuitpb.HopMessageType;
import circuitpb.HopStatus;

import net.ipns.host.HostContext;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.valsarex.MelvoViaContext;

import quic.Connection;
import quic.ReadableStream;

import app.tasks.TaskRunnable;

public final class ConnectStreamHandler extends h_2 implements Connection {

    /**
     * dialThroughRelay waits on this future and casts its result to AbstractQuicConnection;
     * onError and an early stream close fail it.
     */
    public final CompletableFuture future;

    /**
     * The second host given to dialThroughRelay, reachable by the punch task through this handler.
     */
    public final HostContext host;

    /**
     * Built once per dial in dialThroughRelay; holds the address filter, the punch address
     * (observed IP, punch socket port, target peer id) and the punch socket.
     */
    public final MelvoViaContext context;

    public ConnectStreamHandler(CompletableFuture completableFuture, HostContext hostContext, MelvoViaContext melvoViaContext) {
        this.future = completableFuture;
        this.host = hostContext;
        this.context = melvoViaContext;
    }

    @Override // quic.Connection
    public final void onError(Throwable th) {
        this.future.completeExceptionally(th);
    }

    @Override // quic.Connection
    public final void onProtocol(ReadableStream readableStream, String protocol) {
        // Stored first so onMessage can pick its branch; onMessage needs this key set, or its
        // protocol.equals call throws NullPointerException.
        readableStream.attributes.put("PROTOCOL", protocol);
        switch (protocol) {
            case "/multistream/1.0.0":
                // only streams with an odd id answer the multistream header
                if (readableStream.streamId % 2 != 0) {
                    readableStream.write(MessageFactory.encodeProtocols("/multistream/1.0.0"), false);
                }
                return;
            // This side asked for dcutr itself in onMessage, so nothing is written; the peer's
            // messages follow.
            case "/libp2p/dcutr":
                return;
            case "/libp2p/circuit/relay/0.2.0/hop":
                // The id sent is the target's, taken from the punch address built in
                // dialThroughRelay, so the relay knows whom to join.
                x0_2 newBuilder = Circuit$Peer.newBuilder();
                ByteString id = ByteString.copyFrom(this.context.multiaddr.peerId.bytes);
                newBuilder.d();
                Circuit$Peer.assignId((Circuit$Peer) newBuilder.h, id);
                Circuit$Peer build = (Circuit$Peer) newBuilder.build();
                x0_2 newBuilder2 = Circuit$HopMessage.newBuilder();
                HopMessageType type = HopMessageType.CONNECT;
                newBuilder2.d();
                Circuit$HopMessage.assignType((Circuit$HopMessage) newBuilder2.h, type);
                newBuilder2.d();
                Circuit$HopMessage.assignPeer((Circuit$HopMessage) newBuilder2.h, build);
                readableStream.write(MessageFactory.encode((Circuit$HopMessage) newBuilder2.build()), false);
                return;
            // Any other protocol is refused with "na" rather than an error.
            default:
                readableStream.write(MessageFactory.encodeProtocols("na"), false);
                return;
        }
    }

    @Override // quic.Connection
    public final void onMessage(ReadableStream readableStream, byte[] data) throws Exception {
        String protocol = (String) readableStream.attributes.get("PROTOCOL");
        // Hop messages come first; dcutr ones arrive only after the switch written at the end of
        // the hop branch.
        if (!protocol.equals("/libp2p/dcutr")) {
            if (!protocol.equals("/libp2p/circuit/relay/0.2.0/hop")) {
                throw new Exception("Protocol " + protocol + " not supported data " + Arrays.toString(data));
            }
            Circuit$HopMessage hopMessage = Circuit$HopMessage.parseFrom(data);
            // Only a STATUS of OK lets the dial go on; any other type throws that type's name, and
            // any other status throws that status's name.
            if (hopMessage.getType() != HopMessageType.STATUS) {
                throw new Exception(hopMessage.getType().name());
            } else if (hopMessage.getStatus() != HopStatus.OK) {
                throw new Exception(hopMessage.getStatus().name());
            } else {
                RelayDialer.parseLimit(hopMessage);
                // The relay has joined the two peers, so the same stream now negotiates dcutr with
                // the target.
                readableStream.write(MessageFactory.encodeProtocols("/multistream/1.0.0", "/libp2p/dcutr"), false);
                return;
            }
        }
        Melvovia$MelvoVia melvoVia = Melvovia$MelvoVia.parseFrom(data);
        MelvoViaType connectType = MelvoViaType.CONNECT;
        ConcurrentHashMap attributes = readableStream.attributes;
        Multiaddr selected = null;
        if (melvoVia.getType() == connectType) {
            MelvoViaContext melvoViaContext = this.context;
            Multiaddr multiaddr = melvoViaContext.multiaddr;
            // Keeps the peer's reported addresses that pass the current address filter, tied to
            // the context's peer id.
            AbstractCollection observed = Multiaddr.observed(multiaddr.peerId, melvoVia.getObsAddrsList(), melvoViaContext.addressUtil.addressFilter.get());
            if (observed.size() != 0) {
                // Saved for the SYNC message, which arrives later on this same stream.
                attributes.put("ADDRS", observed);
                x0_2 newBuilder = Melvovia$MelvoVia.newBuilder();
                newBuilder.d();
                Melvovia$MelvoVia.applyType((Melvovia$MelvoVia) newBuilder.h, connectType);
                // The one address sent back is the punch address, so the peer aims at the punch
                // socket's port, not the relay connection's.
                ByteString obsAddr = ByteString.copyFrom(multiaddr.bytes);
                newBuilder.d();
                Melvovia$MelvoVia.appendObsAddrs((Melvovia$MelvoVia) newBuilder.h, obsAddr);
                readableStream.write(MessageFactory.encode(newBuilder.build()), false);
                return;
            }
            // A peer none of whose addresses pass the filter ends the dial here.
            throw new Exception("Empty Observed Multiaddrs");
        } else if (melvoVia.getType() == MelvoViaType.SYNC) {
            // A SYNC before any CONNECT finds no list and fails with "No Multiaddrs"; an empty
            // list leaves selected null and fails the next check.
            MultiaddrList multiaddrs = (MultiaddrList) attributes.get("ADDRS");
            Objects.requireNonNull(multiaddrs, "No Multiaddrs");
            if (!multiaddrs.isEmpty()) {
                selected = AddressUtil.selectAddress(multiaddrs);
            }
            Objects.requireNonNull(selected);
        } else {
            throw new Exception("not expected hole punch type");
        }
        if (selected == null) {
            return;
        }
        // The punch runs on its own thread, so this stream callback returns without blocking. The
        // thread ends with the punch.
        new Thread(new TaskRunnable(this, 14, selected)).start();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only for the exact same class with equal future, host and context, each compared
        // by its own equals.
        return obj != null && ConnectStreamHandler.class == obj.getClass() && Arrays.equals(new Object[]{this.future, this.host, this.context}, new Object[]{((ConnectStreamHandler) obj).future, ((ConnectStreamHandler) obj).host, ((ConnectStreamHandler) obj).context});
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal handlers hash alike.
        return ConnectStreamHandler.class.hashCode() + (Arrays.hashCode(new Object[]{this.future, this.host, this.context}) * 31);
    }

    @Override // quic.Connection
    public final void onStreamClosed(ReadableStream readableStream) {
        CompletableFuture completableFuture = this.future;
        // An outcome already set is kept; only a future still open is failed when the stream ends.
        if (completableFuture.isDone()) {
            return;
        }
        completableFuture.completeExceptionally(new Throwable("stream terminated"));
    }

    public final String toString() {
        Object[] objArr = {this.future, this.host, this.context};
        // Labels g, h and i pair by index with future, host and context in objArr.
        String[] split = "g;h;i".length() == 0 ? new String[0] : "g;h;i".split(";");
        Class<?> cls = getClass();
        StringBuilder sb2 = new StringBuilder();
        h_2.k0(cls, sb2, "[");
        for (int i = 0; i < split.length; i++) {
            sb2.append(split[i]);
            sb2.append("=");
            sb2.append(objArr[i]);
            if (i != split.length - 1) {
                sb2.append(", ");
            }
        }
        sb2.append("]");
        return sb2.toString();
    }
}
