// Stand-in for a remote circuit relay v2 node (like a public libp2p relay), built on the project's
// host: /libp2p/circuit/relay/0.2.0/hop answers RESERVE (a slot for the connection's peer while
// slots are free) and CONNECT (a stop stream to the reserved peer; on its STATUS OK the two streams
// are bridged, every later frame of one is written to the other).
package remote;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import circuit.pb.Circuit$HopMessage;
import circuit.pb.Circuit$StopMessage;

import circuitpb.HopMessageType;
import circuitpb.HopStatus;
import circuitpb.StopMessageType;

import core.MessageFactory;
import core.ProtocolHandler;

import elnedor.PeerId;

import net.ipns.host.HostContext;

import quic.AbstractQuicConnection;
import quic.Connection;
import quic.ReadableStream;
import quic.SocketReceiver;

public final class CircuitRelay implements ProtocolHandler {
    public static final String HOP = "/libp2p/circuit/relay/0.2.0/hop";
    public static final String STOP = "/libp2p/circuit/relay/0.2.0/stop";
    /** Limit of a relayed circuit: seconds and bytes. */
    public static final int DURATION = 120;
    public static final long DATA = 1 << 17;

    public final HostContext host;
    public final int slots;
    public final Map<PeerId, AbstractQuicConnection> reservations = new ConcurrentHashMap<>();

    /** Starts the host's server with a dispatcher that passes bridged streams' frames on. */
    public CircuitRelay(HostContext host, int slots) throws SocketException {
        this.host = host;
        this.slots = slots;
        host.protocols.put(HOP, this);
        host.server = new SocketReceiver(new DatagramSocket(0), host.identity,
                new Bridge(null), connection -> host.connections.put(connection.connectionId, connection));
        host.server.start();
    }

    private static byte[] limit() {
        return WireMessages.message(1, DURATION, 2, DATA);
    }

    private static byte[] hopStatus(HopStatus status, byte[] reservation, byte[] limit) {
        return WireMessages.frame(WireMessages.message(1, HopMessageType.STATUS.getNumber(), 3, reservation, 4, limit, 5, status.getNumber()));
    }

    @Override
    public void onProtocol(ReadableStream stream) {
        stream.write(MessageFactory.encodeProtocols(HOP), false);
    }

    @Override
    public void onMessage(ReadableStream stream, byte[] data) throws Exception {
        Circuit$HopMessage request = Circuit$HopMessage.parseFrom(data);
        PeerId peer = stream.connection.getRemotePeerId();
        if (request.getType() == HopMessageType.RESERVE) {
            synchronized (reservations) {
                if (!reservations.containsKey(peer) && reservations.size() >= slots) {
                    stream.write(hopStatus(HopStatus.RESERVATION_REFUSED, null, null), true);
                    return;
                }
                // This class never removes a reservation, so one never expires, unlike on a libp2p
                // relay, where reservations lapse.
                reservations.put(peer, stream.connection);
            }
            // Only the expiry, one hour from now in Unix seconds, is sent. A libp2p relay also
            // lists its addresses and a signed voucher in the reservation.
            byte[] reservation = WireMessages.message(1, System.currentTimeMillis() / 1000 + 3600);
            stream.write(hopStatus(HopStatus.OK, reservation, limit()), true);
        } else if (request.getType() == HopMessageType.CONNECT) {
            AbstractQuicConnection target = reservations.get(new PeerId(request.getPeer().getId().toByteArray()));
            if (target == null || !target.isConnected()) {
                stream.write(hopStatus(HopStatus.NO_RESERVATION, null, null), true);
                return;
            }
            Connection.createStream(target, new Bridge(stream)).write(MessageFactory.encodeProtocols("/multistream/1.0.0", STOP), false);
        } else {
            stream.write(hopStatus(HopStatus.UNEXPECTED_MESSAGE, null, null), true);
        }
    }

    /**
     * With no initiator: the server's dispatcher, which writes a bridged stream's frames to its
     * partner and hands the others to the host's transport. With the initiator's hop stream: the
     * relay's stop stream to the target, bridged to the initiator once the target accepts.
     */
    private final class Bridge implements Connection {
        private final ReadableStream initiator;

        Bridge(ReadableStream initiator) {
            this.initiator = initiator;
        }

        @Override
        public void onError(Throwable error) {
            if (initiator != null && !initiator.attributes.containsKey("BRIDGE")) {
                initiator.write(hopStatus(HopStatus.CONNECTION_FAILED, null, null), true);
            }
        }

        @Override
        public void onProtocol(ReadableStream stream, String protocol) throws Exception {
            ReadableStream partner = (ReadableStream) stream.attributes.get("BRIDGE");
            if (partner != null) {
                partner.write(MessageFactory.encodeProtocols(protocol), false);
            } else if (initiator == null) {
                host.transport.onProtocol(stream, protocol);
            } else if (protocol.equals(STOP)) {
                byte[] initiatorPeer = WireMessages.message(1, initiator.connection.getRemotePeerId().bytes);
                stream.write(WireMessages.frame(WireMessages.message(1, StopMessageType.CONNECT.getNumber(), 2, initiatorPeer, 3, limit())), false);
            }
        }

        @Override
        public void onMessage(ReadableStream stream, byte[] data) throws Exception {
            ReadableStream partner = (ReadableStream) stream.attributes.get("BRIDGE");
            if (partner != null) {
                // Frames are passed on without counting time or bytes. The advertised limit is not
                // enforced here, as a libp2p relay would enforce it.
                partner.write(WireMessages.frame(data), false);
            } else if (initiator == null) {
                host.transport.onMessage(stream, data);
            } else if (Circuit$StopMessage.parseFrom(data).getStatus() == HopStatus.OK) {
                stream.attributes.put("BRIDGE", initiator);
                initiator.attributes.put("BRIDGE", stream);
                initiator.write(hopStatus(HopStatus.OK, null, limit()), false);
            } else {
                initiator.write(hopStatus(HopStatus.CONNECTION_FAILED, null, null), true);
            }
        }

        @Override
        public void onStreamClosed(ReadableStream stream) {
            if (initiator == null) {
                host.transport.onStreamClosed(stream);
            }
        }
    }
}
