/*
 * Dials through circuit relays. reserve gets a slot on a relay so this host can be reached, and
 * dialThroughRelay reaches a peer behind a relay and tries to punch a direct path to it. Both run
 * identify on a fresh relay connection and require the relay hop protocol. They then leave the hop
 * stream to ReserveCallback with ReserveStreamHandler, or to ConnectStreamHandler. parseLimit
 * reads the limit from a hop response for both paths.
 */
package relay.client;

import com.google.protobuf.CodedInputStream;

import elnedor.AddressCodec;
import elnedor.Multiaddr;
import elnedor.PeerId;

import circuit.pb.Circuit$HopMessage;
import circuit.pb.Circuit$Limit;


import core.IdentifyResponse;
import core.MessageFactory;
import core.RelayLimit;
import core.Reservation;

import net.ipns.host.HostContext;
import net.ipns.host.Transport;

import p2p.identify.IdentifyService;

import pelnotia.DialCallback;

import java.net.ConnectException;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.valsarex.MelvoViaConstants;
import net.valsarex.MelvoViaContext;

import quic.AbstractQuicConnection;
import quic.Connection;
import quic.ConnectionOptions;
import quic.QuicConnector;
import quic.ReadableStream;

public interface RelayDialer {
    static RelayLimit parseLimit(Circuit$HopMessage circuit$HopMessage) {
        // Without a limit both values stay 0 and the flag is false; a limit of data 1024 and
        // duration 120 gives RelayLimit(1024, 120, true), data first.
        long duration = 0;
        long data = 0;

        boolean hasLimit = false;
        if (circuit$HopMessage.hasLimit()) {
            Circuit$Limit limit = circuit$HopMessage.getLimit();
            data = limit.getData();
            duration = limit.getDuration();
            hasLimit = true;
        }

        return new RelayLimit(data, duration, hasLimit);
    }

    /**
     * Connects to the relay, runs identify and asks for a slot there (ReserveCallback); the
     * reservation lands in the host's reservations (DialCallback kind 1).
     */
    static CompletableFuture<Reservation> reserve(HostContext host, Multiaddr relay) throws ConnectException {
        // The connection stays open while identify and the reservation run; ReserveCallback closes
        // it when identify fails or lacks the hop protocol.
        AbstractQuicConnection connection = host.dial(relay);
        CompletableFuture reserved = new CompletableFuture();
        IdentifyService.requestIdentify(host.getPeerId(), connection).whenComplete(new ReserveCallback(connection, reserved, host, relay));
        CompletableFuture<Reservation> result = new CompletableFuture<>();
        reserved.whenComplete(new DialCallback(host, result, 1));
        return result;
    }

    static AbstractQuicConnection dialThroughRelay(HostContext hostContext, HostContext hostContext2, Multiaddr multiaddr, ConnectionOptions connectionOptions) throws InterruptedException, SocketException, UnknownHostException, ExecutionException, TimeoutException {
        // The target's id, used below to name the punch address.
        PeerId peerId = multiaddr.peerId;
        if (!multiaddr.isCircuit()) {
            throw new IllegalStateException("not a circuit address");
        }
        byte[] bytes = multiaddr.bytes;
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        // Decodes with only P2P requested; any result but a PeerId means no relay id could be
        // read.
        Object value = AddressCodec.decode(input, Set.of(AddressCodec.P2P));
        if (!(value instanceof PeerId)) {
            throw new IllegalStateException("no valid circuit address");
        }
        PeerId relayId = (PeerId) value;
        // A fresh stream over the same bytes, since the first one has already been read; the
        // relay's own address is rebuilt from it.
        byte[] relayBytes = AddressCodec.encodeRelay(CodedInputStream.newInstance(bytes, 0, bytes.length), relayId);
        Multiaddr relayAddress = new Multiaddr(relayId, relayBytes);
        // The punch socket, bound to a free port before the relay dial; its port goes into the
        // punch address.
        DatagramSocket datagramSocket = new DatagramSocket(HostContext.randomFreePort());
        Transport transport = hostContext.transport;
        ConnectionOptions relayOptions = new ConnectionOptions(false);
        AbstractQuicConnection abstractQuicConnection;
        try {
            abstractQuicConnection = QuicConnector.connect(transport, relayAddress, relayOptions, hostContext.identity, hostContext.addressUtil);
        } catch (Throwable error) {
            // The relay can't be reached: the punch socket is not needed.
            datagramSocket.close();
            throw error;
        }
        AbstractQuicConnection result;
        try {
            // Identify must answer within 5 seconds; its observed address is how the relay sees
            // this host.
            IdentifyResponse identifyResponse = IdentifyService.requestIdentify(hostContext.getPeerId(), abstractQuicConnection).get(5, TimeUnit.SECONDS);
            if (!Arrays.asList(identifyResponse.protocols).contains("/libp2p/circuit/relay/0.2.0/hop")) {
                throw new ConnectException("No relay hop protocol [abort]");
            }
            Multiaddr multiaddr2 = identifyResponse.observedAddress;
            if (multiaddr2.isCircuit()) {
                throw new ConnectException("Observed address is circuit address [abort]");
            }
            // An observed address that cannot be resolved counts as not local, and the dial goes
            // on.
            boolean isLocal = false;
            try {
                isLocal = Multiaddr.isLocalAddress(multiaddr2.getInetAddress());
            } catch (Throwable unused) {
            }
            if (isLocal) {
                throw new ConnectException("Observed address is local address [abort]");
            }
            DatagramSocket datagramSocket2 = abstractQuicConnection.socket;
            // Punching needs the NAT to keep ports: a relay socket bound to 40000 and observed as
            // 40000 passes, while one observed as 51234 aborts.
            if (multiaddr2.getPort() != datagramSocket2.getLocalPort()) {
                throw new ConnectException("Hole punching not possible [abort]");
            }
            // Relies on the punch socket's port being kept the same way, so the peer is given the
            // observed IP with that port.
            Multiaddr punchAddress = Multiaddr.create(peerId, multiaddr2.getInetAddress(), datagramSocket.getLocalPort());
            MelvoViaContext melvoViaContext = new MelvoViaContext(hostContext.addressUtil, punchAddress, datagramSocket, connectionOptions);
            CompletableFuture completableFuture = new CompletableFuture();
            try {
                ReadableStream open = Connection.createStream(abstractQuicConnection, new ConnectStreamHandler(completableFuture, hostContext2, melvoViaContext));
                open.write(MessageFactory.encodeProtocols("/multistream/1.0.0", "/libp2p/circuit/relay/0.2.0/hop"), false);
            } catch (Throwable th) {
                // A failed stream setup fails the future, so the wait below returns at once with
                // the error.
                completableFuture.completeExceptionally(th);
            }
            // Waits at most MelvoViaConstants.TIMEOUT seconds for the handler's future.
            result = (AbstractQuicConnection) completableFuture.get(MelvoViaConstants.TIMEOUT, TimeUnit.SECONDS);
        } catch (Throwable error) {
            // On any failure the punch socket is closed and the error rethrown, and the relay
            // connection is closed either way.
            try {
                datagramSocket.close();
                throw error;
            } finally {
                abstractQuicConnection.close();
            }
        }
        // The relay is only needed for setup; the punch socket stays open inside the context given
        // to the handler.
        abstractQuicConnection.close();
        return result;
    }
}
