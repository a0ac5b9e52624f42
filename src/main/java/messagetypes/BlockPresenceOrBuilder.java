package messagetypes;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

/**
 * Read accessors of the BlockPresence message.
 */
public interface BlockPresenceOrBuilder extends MessageLiteOrBuilder {
    ByteString getCid();

    /**
     * The raw wire number, given even when getType cannot map it.
     */
    int getTypeValue();

    BlockPresenceType getType();
}
