package pelnotia.pb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

/**
 * Builder for Pelnotia$Message.DialResponse; starts from its default instance.
 */
public final class DialResponseBuilder extends x0_2 implements MessageLiteOrBuilder {
    public DialResponseBuilder() {
        // Every field starts at the default of DialResponse until it is set.
        super(Pelnotia$Message.DialResponse.getDefaultInstance());
    }
}
