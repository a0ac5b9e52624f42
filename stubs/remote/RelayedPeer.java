// Stand-in for a remote node reachable through a relay (a libp2p peer that holds a reservation),
// built on the project's host: it accepts the relay's /libp2p/circuit/relay/0.2.0/stop CONNECT and,
// when the dialer selects /libp2p/dcutr on that stream, starts the hole punch: CONNECT with its
// listen addresses, and SYNC once the dialer's CONNECT comes back.
package remote;

import com.google.protobuf.ByteString;
import com.google.protobuf.x0_2;

import java.util.Collection;
import java.util.List;

import circuit.pb.Circuit$StopMessage;

import circuitpb.HopStatus;
import circuitpb.StopMessageType;

import core.MessageFactory;
import core.ProtocolHandler;

import elnedor.Multiaddr;

import melvovia.MelvoViaType;
import melvovia.pb.Melvovia$MelvoVia;

import net.ipns.host.HostContext;

import quic.ReadableStream;

public final class RelayedPeer implements ProtocolHandler {
    public static final String DCUTR = "/libp2p/dcutr";

    public final HostContext host;
    public final String protocol;

    private RelayedPeer(HostContext host, String protocol) {
        this.host = host;
        this.protocol = protocol;
    }

    /** Adds the stop and the hole-punch protocols to the host. */
    public static void attach(HostContext host) {
        host.protocols.put(CircuitRelay.STOP, new RelayedPeer(host, CircuitRelay.STOP));
        host.protocols.put(DCUTR, new RelayedPeer(host, DCUTR));
    }

    @Override
    public void onProtocol(ReadableStream stream) {
        stream.write(MessageFactory.encodeProtocols(protocol), false);
        if (protocol.equals(DCUTR)) {
            stream.write(holePunch(MelvoViaType.CONNECT, host.getListenAddresses()), false);
        }
    }

    private static byte[] holePunch(MelvoViaType type, Collection<Multiaddr> addresses) {
        x0_2 message = Melvovia$MelvoVia.newBuilder();
        message.d();
        Melvovia$MelvoVia.applyType((Melvovia$MelvoVia) message.h, type);
        for (Multiaddr address : addresses) {
            message.d();
            Melvovia$MelvoVia.appendObsAddrs((Melvovia$MelvoVia) message.h, ByteString.copyFrom(address.bytes));
        }
        return MessageFactory.encode(message.build());
    }

    @Override
    public void onMessage(ReadableStream stream, byte[] data) throws Exception {
        if (protocol.equals(CircuitRelay.STOP)) {
            boolean connect = Circuit$StopMessage.parseFrom(data).getType() == StopMessageType.CONNECT;
            x0_2 status = Circuit$StopMessage.newBuilder();
            status.d();
            Circuit$StopMessage.assignStatusType((Circuit$StopMessage) status.h);
            status.d();
            Circuit$StopMessage.assignStatus((Circuit$StopMessage) status.h, connect ? HopStatus.OK : HopStatus.UNEXPECTED_MESSAGE);
            stream.write(MessageFactory.encode(status.build()), !connect);
        } else if (Melvovia$MelvoVia.parseFrom(data).getType() == MelvoViaType.CONNECT) {
            // Only SYNC is sent here. A libp2p DCUtR peer would also dial the other side's
            // addresses itself after half the round trip.
            stream.write(holePunch(MelvoViaType.SYNC, List.of()), false);
        }
    }
}
