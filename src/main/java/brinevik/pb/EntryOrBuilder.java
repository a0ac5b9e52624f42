/*
 * Read side of a wantlist entry: its block bytes, two flags, its priority, and its want type both
 * as the raw number and as a WantType constant.
 */
package brinevik.pb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

/**
 * Read accessors of the Entry message.
 */
public interface EntryOrBuilder extends MessageLiteOrBuilder {
    ByteString getBlock();

    int getPriority();

    boolean getCancel();

    int getWantTypeValue();

    WantType getWantType();

    boolean getSendDontHave();
}
