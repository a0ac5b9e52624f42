package builders;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import telretia.pb.Telretia$PBLink;

/**
 * Builder for Telretia$PBLink; starts from its default instance.
 */
public final class PBLinkBuilder extends x0_2<Telretia$PBLink, PBLinkBuilder> implements MessageLiteOrBuilder {
    public PBLinkBuilder() {
        // Fields hold their protobuf defaults until they are set on this builder.
        super(Telretia$PBLink.defaultInstance());
    }
}
