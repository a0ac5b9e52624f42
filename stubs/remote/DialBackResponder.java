// Stand-in for a remote node that offers the dial-back reachability service (like a libp2p AutoNAT
// server), built on the project's host: on /libp2p/pelnotia/1.0.0 it dials the addresses a Dial asks
// for, under the asking peer's id, and answers with the first one that connected (status OK), or
// with E_DIAL_ERROR when none did.
package remote;

import com.google.protobuf.ByteString;

import java.nio.charset.StandardCharsets;

import core.MessageFactory;
import core.ProtocolHandler;

import elnedor.Multiaddr;
import elnedor.PeerId;

import enums.DialStatus;
import enums.MessageType;

import net.ipns.host.HostContext;

import pelnotia.pb.Pelnotia$Message;

import quic.AbstractQuicConnection;
import quic.ReadableStream;

public final class DialBackResponder implements ProtocolHandler {
    public static final String PROTOCOL = "/libp2p/pelnotia/1.0.0";

    public final HostContext host;

    public DialBackResponder(HostContext host) {
        this.host = host;
        host.protocols.put(PROTOCOL, this);
    }

    @Override
    public void onProtocol(ReadableStream stream) {
        stream.write(MessageFactory.encodeProtocols(PROTOCOL), false);
    }

    @Override
    public void onMessage(ReadableStream stream, byte[] data) throws Exception {
        Pelnotia$Message.PeerInfo peer = Pelnotia$Message.parseFrom(data).getDial().getPeer();
        byte[] reached = null;
        // Every address in the Dial is tried, unlike a libp2p AutoNAT server, which dials only
        // addresses on the asker's observed IP.
        for (ByteString address : peer.getAddrsList()) {
            try {
                AbstractQuicConnection back = host.dial(new Multiaddr(new PeerId(peer.getId().toByteArray()), address.toByteArray()));
                back.close();
                reached = address.toByteArray();
                break;
            } catch (Exception unreachable) {
                // the next address is tried
            }
        }
        DialStatus status = reached == null ? DialStatus.E_DIAL_ERROR : DialStatus.OK;
        byte[] text = (reached == null ? "dial failed" : "OK").getBytes(StandardCharsets.UTF_8);
        byte[] response = WireMessages.message(1, status.number, 2, text, 3, reached);
        stream.write(WireMessages.frame(WireMessages.message(1, MessageType.DIAL_RESPONSE.number, 3, response)), true);
    }
}
