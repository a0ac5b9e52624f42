/*
 * Handles the identify protocol on incoming streams in one of two modes chosen by kind. In mode 0
 * it answers a request: it echoes the identify protocol line, then builds and writes one Identify
 * message. That message holds this host's public key, listen addresses, supported protocols and
 * the address it observes for the remote peer. In any other mode it serves the push variant: it
 * announces the push protocol line and checks each received Identify against the connection's
 * remote peer.
 */
package p2p.identify;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;

import com.google.protobuf.x0_2;

import identify.pb.IdentifyOuterClass$Identify;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

import elnedor.Multiaddr;
import elnedor.PeerId;

import core.MessageFactory;
import core.ProtocolHandler;

import net.ipns.host.HostContext;

import quic.AbstractQuicConnection;
import quic.ReadableStream;

public final class IdentifyProtocolHandler implements ProtocolHandler {

    /**
     * 0 selects the request-answering mode; any other value selects the push mode.
     */
    public final int kind;
    public final HostContext host;

    public IdentifyProtocolHandler(HostContext host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onMessage(ReadableStream stream, byte[] data) throws Exception {
        switch (kind) {
            case 0:
                // In mode 0 the whole reply is sent from onProtocol, so an incoming message here
                // is treated as an error.
                throw new Exception("should not be invoked");
            default:
                IdentifyOuterClass$Identify identify = IdentifyOuterClass$Identify.parseFrom(data);
                // The parsed response is discarded; the call is made for its check, which throws
                // when the pushed public key does not give the connection's remote peer id.
                IdentifyService.parseIdentify(host.getPeerId(), identify, stream.connection.getRemotePeerId());
        }
    }

    @Override
    public final void onProtocol(ReadableStream stream) {
        switch (kind) {
            case 0:
                // This write passes false; only the last write of the reply below passes true.
                stream.write(MessageFactory.encodeProtocols("/ipfs/id/1.0.0"), false);

                // Called before the key, listen addresses and protocols are read from the host.
                host.ensureStarted();
                // Gather
                AbstractMessageLite publicKey = host.getPublicKey();
                HashSet<Multiaddr> listenAddr = host.getListenAddresses();
                Set<String> protocols = host.getProtocols();
                AbstractQuicConnection connection = stream.connection;
                PeerId remotePeerId = connection.getRemotePeerId();
                InetSocketAddress remoteAddress = connection.remoteAddress;
                // The observed address tells the remote peer how this side sees it: the remote's
                // peer id with the IP and port of this QUIC connection.
                Multiaddr observedAddr = Multiaddr.create(remotePeerId, remoteAddress.getAddress(), remoteAddress.getPort());

                // Every field below is set the same way: identifyBuilder.d() first, then a setter
                // that writes into identifyBuilder.h.
                x0_2 identifyBuilder = IdentifyOuterClass$Identify.newBuilder();
                identifyBuilder.d();
                IdentifyOuterClass$Identify.setDefaultAgentVersion((IdentifyOuterClass$Identify) identifyBuilder.h);

                // The public key goes out in its serialized protobuf form, copied into a
                // ByteString.
                ByteString publicKeyBytes = ByteString.copyFrom(publicKey.toByteArray());
                identifyBuilder.d();
                IdentifyOuterClass$Identify.setPublicKeyFrom((IdentifyOuterClass$Identify) identifyBuilder.h, publicKeyBytes);

                identifyBuilder.d();
                IdentifyOuterClass$Identify.setDefaultProtocolVersion((IdentifyOuterClass$Identify) identifyBuilder.h);
                // Set listen Addresses
                if (!listenAddr.isEmpty()) {
                    for (Multiaddr addr : listenAddr) {
                        ByteString addrBytes = ByteString.copyFrom(addr.bytes);
                        identifyBuilder.d();
                        IdentifyOuterClass$Identify.appendListenAddr((IdentifyOuterClass$Identify) identifyBuilder.h, addrBytes);
                    }
                }
                // Set protocols
                for (String proto : protocols) {
                    identifyBuilder.d();
                    IdentifyOuterClass$Identify.appendProtocol((IdentifyOuterClass$Identify) identifyBuilder.h, proto);
                }
                // Set ObservedAddr
                ByteString observedBytes = ByteString.copyFrom(observedAddr.bytes);
                identifyBuilder.d();
                IdentifyOuterClass$Identify.setObservedAddrFrom((IdentifyOuterClass$Identify) identifyBuilder.h, observedBytes);

                IdentifyOuterClass$Identify identify = (IdentifyOuterClass$Identify) identifyBuilder.build();
                // This is the last write in mode 0 and the only one that passes true.
                byte[] sendData = MessageFactory.encode(identify);
                stream.write(sendData, true);

                break;
            default:
                // Push mode writes just the push protocol line here, passing true; the pushed
                // message itself arrives through onMessage.
                stream.write(MessageFactory.encodeProtocols("/ipfs/id/push/1.0.0"), true);
        }

    }
}
