package pelnotia.pb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

/**
 * Builder for Pelnotia$Message; starts from its default instance.
 */
public final class MessageBuilder extends x0_2 implements MessageLiteOrBuilder {
    public MessageBuilder() {
        // Every field starts at the message's default until it is set.
        super(Pelnotia$Message.getDefaultInstance());
    }
}
