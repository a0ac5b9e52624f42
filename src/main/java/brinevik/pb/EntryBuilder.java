/*
 * Exchange.want creates one of these, calls d() on it, fills block, priority and want type through
 * its h field, then calls build().
 */
package brinevik.pb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

/**
 * Builder for MessageOuterClass$Message.Wantlist.Entry; starts from its default instance.
 */
public final class EntryBuilder extends x0_2<MessageOuterClass$Message.Wantlist.Entry, EntryBuilder> implements MessageLiteOrBuilder {
    public EntryBuilder() {
        super(MessageOuterClass$Message.Wantlist.Entry.defaultInstance());
    }
}
