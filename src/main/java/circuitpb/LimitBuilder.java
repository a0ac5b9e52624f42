package circuitpb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import circuit.pb.Circuit$Limit;

/**
 * Builder for Circuit$Limit; starts from its default instance.
 */
public final class LimitBuilder extends x0_2<Circuit$Limit, LimitBuilder> implements MessageLiteOrBuilder {
    public LimitBuilder() {
        // Fields hold their protobuf defaults until they are set on this builder.
        super(Circuit$Limit.defaultInstance());
    }
}
