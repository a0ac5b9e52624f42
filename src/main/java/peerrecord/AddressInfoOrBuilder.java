package peerrecord;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read accessors of the AddressInfo message.
 */
public interface AddressInfoOrBuilder extends MessageLiteOrBuilder {
}
