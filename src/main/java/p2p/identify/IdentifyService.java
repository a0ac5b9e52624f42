/*
 * Runs the requesting side of identify and validates identify messages. requestIdentify opens a
 * new stream with an IdentifyStreamHandler that fills an intermediate future with the raw message.
 * It then writes the multistream and identify protocol lines and chains an IdentifyCallback, which
 * converts that raw message into the returned future. parseIdentify, also used by the push
 * handler, checks that the sender's public key yields the connection's remote peer id before
 * building the response.
 */
package p2p.identify;

import identify.pb.IdentifyOuterClass$Identify;

import java.util.AbstractCollection;
import java.util.concurrent.CompletableFuture;

import elnedor.Multiaddr;
import elnedor.PeerId;

import core.IdentifyResponse;
import core.MessageFactory;

import crypto.PublicKeyUtils;

import quic.AbstractQuicConnection;
import quic.Connection;

public interface IdentifyService {
    //Only outgoing stream
    static CompletableFuture<IdentifyResponse> requestIdentify(PeerId localPeerId, AbstractQuicConnection connection) {
        CompletableFuture<IdentifyResponse> future = new CompletableFuture<>();
        CompletableFuture<IdentifyOuterClass$Identify> stage = new CompletableFuture<>();

        try {
            Connection.createStream(connection, new IdentifyStreamHandler(stage))
                    .write(MessageFactory.encodeProtocols("/multistream/1.0.0", "/ipfs/id/1.0.0"), true);
        } catch (Throwable throwable) {
            // A failure while opening or writing the stream goes through the same stage, so the
            // caller's future fails instead of the exception escaping.
            stage.completeExceptionally(throwable);
        }
        stage.whenComplete(new IdentifyCallback(future, localPeerId, connection));


        return future;
    }

    static IdentifyResponse parseIdentify(PeerId localPeerId, IdentifyOuterClass$Identify identify, PeerId remotePeerId) throws Exception {
        String agentVersion = identify.getAgentVersion();
        byte[] pub = identify.getPublicKey().toByteArray();
        PeerId peerId = PublicKeyUtils.toPeerId(PublicKeyUtils.unmarshalPublicKey(pub));
        // Rejects a peer whose key names an identity other than the one the connection reports for
        // it.
        if (!peerId.equals(remotePeerId)) {
            throw new Exception("PeerId is not what is expected");
        }

        // The observed address is what the remote saw of this side, so it carries the local peer
        // id, while the listen addresses below carry the remote's.
        Multiaddr observedAddr = Multiaddr.create(localPeerId, identify.getObservedAddr().toByteArray());
        String[] protocols = new String[identify.getProtocolsCount()];
        identify.getProtocolsList().toArray(protocols);
        AbstractCollection multiaddrList = Multiaddr.fromByteStrings(peerId, identify.getListenAddrsList());
        Multiaddr[] multiaddrs = new Multiaddr[multiaddrList.size()];
        multiaddrList.toArray(multiaddrs);
        return new IdentifyResponse(peerId, agentVersion, multiaddrs, protocols, observedAddr);
    }
}
