/*
 * The only constructor hands the BlockPresence default instance to x0_2, so each new builder
 * begins with every field unset.
 */
package brinevik.pb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

/**
 * Builder for MessageOuterClass$Message.BlockPresence; starts from its default instance.
 */
public final class BlockPresenceBuilder extends x0_2<MessageOuterClass$Message.BlockPresence, BlockPresenceBuilder> implements MessageLiteOrBuilder {
    public BlockPresenceBuilder() {
        super(MessageOuterClass$Message.BlockPresence.defaultInstance());
    }
}
