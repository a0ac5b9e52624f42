package builders;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import identify.pb.IdentifyOuterClass$Identify;

/**
 * Builder for IdentifyOuterClass$Identify; starts from its default instance.
 */
public final class IdentifyBuilder extends x0_2 implements MessageLiteOrBuilder {
    /**
     * Raw supertype: unlike the other builders, no message or builder type is bound here.
     */
    public IdentifyBuilder() {
        super(IdentifyOuterClass$Identify.getDefaultInstance());
    }
}
