package circuitpb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import circuit.pb.Circuit$StopMessage;

/**
 * Builder for Circuit$StopMessage; starts from its default instance.
 */
public final class StopMessageBuilder extends x0_2<Circuit$StopMessage, StopMessageBuilder> implements MessageLiteOrBuilder {
    public StopMessageBuilder() {
        // Fields hold their protobuf defaults until they are set on this builder.
        super(Circuit$StopMessage.defaultInstance());
    }
}
