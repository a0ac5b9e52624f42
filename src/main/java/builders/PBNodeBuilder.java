/*
 * Builds a Telretia$PBNode starting from its default instance; setNodeBytes calls d() and then
 * writes the given bytes into h through Telretia$PBNode.setDataFrom.
 */
package builders;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import telretia.pb.Telretia$PBNode;

/**
 * Builder for Telretia$PBNode; starts from its default instance.
 */
public final class PBNodeBuilder extends x0_2<Telretia$PBNode, PBNodeBuilder> implements MessageLiteOrBuilder {
    public PBNodeBuilder() {
        super(Telretia$PBNode.defaultInstance());
    }

    public void setNodeBytes(ByteString data) {
        d();
        Telretia$PBNode.setDataFrom(h, data);
    }
}
