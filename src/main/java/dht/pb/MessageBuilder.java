/*
 * Dht$Message creates this type in its newBuilder methods and NEW_BUILDER case.
 */
package dht.pb;

import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.x0_2;

public final class MessageBuilder extends
    x0_2<
        Dht$Message, MessageBuilder> implements
    MessageLiteOrBuilder {
  public MessageBuilder() {
    // Starts from the one shared default Dht$Message.
    super(Dht$Message.defaultMessage());
  }
}
