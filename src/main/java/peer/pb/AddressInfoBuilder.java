/*
 * Builds AddressInfo messages, starting from the shared default instance, whose multiaddr is
 * empty.
 */
package peer.pb;

import com.google.protobuf.GeneratedMessageLite;

public final class AddressInfoBuilder extends GeneratedMessageLite.Builder implements peerrecord.AddressInfoOrBuilder {
    public AddressInfoBuilder() {
        super(PeerRecordOuterClass$PeerRecord.AddressInfo.defaultInstance());
    }
}
