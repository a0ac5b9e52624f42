package record.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.x0_2;

/**
 * A DHT value record (proto3): key (1), value (2).
 */
public final class RecordOuterClass$Record extends GeneratedMessageLite<RecordOuterClass$Record, RecordOuterClass$Record.Builder>
        implements MessageLiteOrBuilder {
    private static final RecordOuterClass$Record DEFAULT_INSTANCE = new RecordOuterClass$Record();
    private static volatile Parser<RecordOuterClass$Record> PARSER;
    private ByteString key_ = ByteString.EMPTY;
    private ByteString value_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(RecordOuterClass$Record.class, DEFAULT_INSTANCE);
    }

    public ByteString getKey() {
        return key_;
    }

    public ByteString getValue() {
        return value_;
    }

    public static RecordOuterClass$Record getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder(RecordOuterClass$Record prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends x0_2<RecordOuterClass$Record, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RecordOuterClass$Record();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\n", new Object[]{"key_", "value_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RecordOuterClass$Record> parser = PARSER;
                if (parser == null) {
                    synchronized (RecordOuterClass$Record.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
