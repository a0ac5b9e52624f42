/*
 * Builds PeerRecordOuterClass$PeerRecord messages, starting from the shared default instance:
 * empty peer id, zero seq, no addresses.
 */
package peer.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PeerRecordBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public PeerRecordBuilder() {
        super(PeerRecordOuterClass$PeerRecord.defaultInstance());
    }
}
