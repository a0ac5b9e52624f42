package circuitpb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import circuit.pb.Circuit$Peer;

/**
 * Builder for Circuit$Peer; starts from its default instance.
 */
public final class PeerBuilder extends x0_2<Circuit$Peer, PeerBuilder> implements MessageLiteOrBuilder {
    public PeerBuilder() {
        // Fields hold their protobuf defaults until they are set on this builder.
        super(Circuit$Peer.defaultInstance());
    }
}
