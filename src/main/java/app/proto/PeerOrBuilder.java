package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Empty interface that only extends protobuf's MessageLiteOrBuilder.
 */
public interface PeerOrBuilder extends MessageLiteOrBuilder {
}
