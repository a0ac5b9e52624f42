/*
 * Runs the reservation exchange on one hop stream to a relay. The stream starts with a multistream
 * header, and once the hop protocol is agreed onProtocol sends the stored RESERVE. onMessage turns
 * the relay's answer into a Reservation holding the limit, the relay connection, the relay
 * address, this host's circuit address and the expiry. A refusal, error or early close fails the
 * shared future instead.
 */
package relay.client;

import com.google.protobuf.MessageLite;

import elnedor.AddressCodec;
import elnedor.Multiaddr;
import elnedor.PeerId;

import androidx.activity.h_2;

import circuit.pb.Circuit$HopMessage;
import circuit.pb.Circuit$Reservation;

import com.google.protobuf.InvalidProtocolBufferException;

import core.MessageFactory;
import core.RelayLimit;
import core.Reservation;

import circuitpb.HopMessageType;
import circuitpb.HopStatus;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import quic.AbstractQuicConnection;
import quic.Connection;
import quic.ReadableStream;

public final class ReserveStreamHandler extends h_2 implements Connection {

    /**
     * Completed with the Reservation or failed; ReserveCallback chains DialCallback onto it.
     */
    public final CompletableFuture future;

    public final MessageLite message;

    /**
     * The relay's address with its peer id, used as the base of the circuit address.
     */
    public final Multiaddr relayAddress;

    /**
     * This host's id, under which the circuit address is made.
     */
    public final PeerId peerId;

    public ReserveStreamHandler(CompletableFuture completableFuture, Circuit$HopMessage circuit$HopMessage, Multiaddr multiaddr, PeerId peerId) {
        this.future = completableFuture;
        this.message = circuit$HopMessage;
        this.relayAddress = multiaddr;
        this.peerId = peerId;
    }

    @Override // quic.Connection
    public final void onError(Throwable th) {
        this.future.completeExceptionally(th);
    }

    @Override // quic.Connection
    public final void onProtocol(ReadableStream readableStream, String protocol) throws Exception {
        // Only the header and the hop protocol are accepted, and any other token throws; the
        // header itself needs no reply.
        if (!Arrays.asList("/multistream/1.0.0", "/libp2p/circuit/relay/0.2.0/hop").contains(protocol)) {
            throw new Exception(h_2.c0("Token ", protocol, " not supported"));
        } else if (protocol.equals("/libp2p/circuit/relay/0.2.0/hop")) {
            readableStream.write(MessageFactory.encode(this.message), false);
        }
    }

    @Override // quic.Connection
    public final void onMessage(ReadableStream readableStream, byte[] data) throws InvalidProtocolBufferException {
        Circuit$HopMessage hopMessage = Circuit$HopMessage.parseFrom(data);
        // A type other than STATUS, or a status other than OK, fails with the whole message in the
        // text.
        if (hopMessage.getType() != HopMessageType.STATUS || hopMessage.getStatus() != HopStatus.OK) {
            this.future.completeExceptionally(new Exception("NO RESERVATION " + hopMessage));
            return;
        }
        // An OK without a reservation is also treated as a refusal.
        Circuit$Reservation reservation = hopMessage.hasReservation() ? hopMessage.getReservation() : null;
        if (reservation == null) {
            this.future.completeExceptionally(new Exception("NO RESERVATION " + hopMessage));
            return;
        }
        RelayLimit limit = RelayDialer.parseLimit(hopMessage);
        AbstractQuicConnection connection = readableStream.connection;
        Multiaddr multiaddr = this.relayAddress;
        PeerId ownId = this.peerId;
        Multiaddr circuitAddress;
        try {
            // relay address followed by /p2p/<relay peer id>/p2p-circuit, codes written as varints
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(multiaddr.bytes);
            // Bytes needed for the code as a varint at seven bits per byte: a code with 9
            // significant bits needs (9 + 6) / 7 = 2 bytes.
            byte[] p2pCode = new byte[(32 - Integer.numberOfLeadingZeros(AddressCodec.P2P.code) + 6) / 7];
            AddressCodec.writeVarint(AddressCodec.P2P.code, p2pCode);
            stream.write(p2pCode);
            AddressCodec.writePeerId(multiaddr.peerId, stream);
            byte[] circuitCode = new byte[(32 - Integer.numberOfLeadingZeros(AddressCodec.P2P_CIRCUIT.code) + 6) / 7];
            AddressCodec.writeVarint(AddressCodec.P2P_CIRCUIT.code, circuitCode);
            stream.write(circuitCode);
            byte[] addressBytes = stream.toByteArray();
            // The bytes route through the relay, but the Multiaddr carries this host's id, so
            // others dial this host through it.
            circuitAddress = new Multiaddr(ownId, addressBytes);
        } catch (Throwable th) {
            // A write failure is rethrown unchecked from onMessage, and the future is not
            // completed here.
            throw new RuntimeException(th);
        }
        // The expiry is passed on as the relay sent it, with no conversion.
        long expire = reservation.getExpire();
        this.future.complete(new Reservation(limit, connection, multiaddr, circuitAddress, expire));
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only for the exact same class with equal future, message, relay address and peer
        // id.
        return obj != null && ReserveStreamHandler.class == obj.getClass() && Arrays.equals(new Object[]{this.future, this.message, this.relayAddress, this.peerId}, new Object[]{((ReserveStreamHandler) obj).future, ((ReserveStreamHandler) obj).message, ((ReserveStreamHandler) obj).relayAddress, ((ReserveStreamHandler) obj).peerId});
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, so equal handlers hash alike.
        return ReserveStreamHandler.class.hashCode() + (Arrays.hashCode(new Object[]{this.future, this.message, this.relayAddress, this.peerId}) * 31);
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
        Object[] objArr = {this.future, this.message, this.relayAddress, this.peerId};
        // Labels g, h, i and j pair by index with future, message, relayAddress and peerId in
        // objArr.
        String[] split = "g;h;i;j".length() == 0 ? new String[0] : "g;h;i;j".split(";");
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
