package brinevik.pb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

/**
 * Builder for MessageOuterClass$Message.Block; starts from its default instance.
 */
public final class BlockBuilder extends x0_2<MessageOuterClass$Message.Block, BlockBuilder> implements MessageLiteOrBuilder {
    public BlockBuilder() {
        // Fields hold their protobuf defaults until they are set on this builder.
        super(MessageOuterClass$Message.Block.defaultInstance());
    }
}
