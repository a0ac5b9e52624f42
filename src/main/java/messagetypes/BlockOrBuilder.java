package messagetypes;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

/**
 * Read accessors of the Block message.
 */
public interface BlockOrBuilder extends MessageLiteOrBuilder {
    ByteString getPrefix();

    ByteString getData();
}
