package circuitpb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import circuit.pb.Circuit$HopMessage;

/**
 * Builder for Circuit$HopMessage; starts from its default instance.
 */
public final class HopMessageBuilder extends x0_2<Circuit$HopMessage, HopMessageBuilder> implements MessageLiteOrBuilder {
    public HopMessageBuilder() {
        // Fields hold their protobuf defaults until they are set on this builder.
        super(Circuit$HopMessage.defaultInstance());
    }
}
