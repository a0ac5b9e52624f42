package pelnotia.pb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

/**
 * Builder for Pelnotia$Message.PeerInfo; starts from its default instance.
 */
public final class PeerInfoBuilder extends x0_2 implements MessageLiteOrBuilder {
    public PeerInfoBuilder() {
        // Every field starts at the default of PeerInfo until it is set.
        super(Pelnotia$Message.PeerInfo.getDefaultInstance());
    }
}
