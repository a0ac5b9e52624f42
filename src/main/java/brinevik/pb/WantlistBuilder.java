package brinevik.pb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

/**
 * Builder for MessageOuterClass$Message.Wantlist; starts from its default instance.
 */
public final class WantlistBuilder extends x0_2<MessageOuterClass$Message.Wantlist, WantlistBuilder> implements MessageLiteOrBuilder {
    public WantlistBuilder() {
        // Fields hold their protobuf defaults until they are set on this builder.
        super(MessageOuterClass$Message.Wantlist.defaultInstance());
    }
}
