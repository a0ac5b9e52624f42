package brinevik.pb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

/**
 * Builder for MessageOuterClass$Message; starts from its default instance.
 */
public final class MessageBuilder extends x0_2<MessageOuterClass$Message, MessageBuilder> implements MessageLiteOrBuilder {
    public MessageBuilder() {
        // Fields hold their protobuf defaults until they are set on this builder.
        super(MessageOuterClass$Message.defaultInstance());
    }
}
