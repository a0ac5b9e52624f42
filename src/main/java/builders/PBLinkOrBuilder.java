package builders;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read accessors of the PBLink message.
 */
public interface PBLinkOrBuilder extends MessageLiteOrBuilder {
}
