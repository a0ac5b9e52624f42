package circuit.pb;

import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;

import circuitpb.LimitBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Circuit$Limit extends GeneratedMessageLite<Circuit$Limit, LimitBuilder> implements MessageLiteOrBuilder {
    public static final int DATA_FIELD_NUMBER = 2;
    public static final int DURATION_FIELD_NUMBER = 1;
    private static final Circuit$Limit DEFAULT_INSTANCE;
    private static volatile Parser<Circuit$Limit> PARSER;
    private long data_;
    private int duration_;


    private Circuit$Limit() {
    }


    private void clearData() {
        this.data_ = 0L;
    }


    private void clearDuration() {
        this.duration_ = 0;
    }

    public static Circuit$Limit defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Circuit$Limit getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LimitBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static LimitBuilder newBuilder(Circuit$Limit limit) {
        return DEFAULT_INSTANCE.createBuilder(limit);
    }

    public static Circuit$Limit parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Circuit$Limit parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Circuit$Limit parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Circuit$Limit parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Circuit$Limit parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Circuit$Limit parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Circuit$Limit parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Circuit$Limit parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Circuit$Limit parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Circuit$Limit parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Circuit$Limit parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Circuit$Limit parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Limit) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<Circuit$Limit> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


    private void setData(long j) {
        this.data_ = j;
    }


    private void setDuration(int i) {
        this.duration_ = i;
    }


    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\u0003", new Object[]{"duration_", "data_"});
            case NEW_MUTABLE_INSTANCE:
                return new Circuit$Limit();
            case NEW_BUILDER:
                return new LimitBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Circuit$Limit> parser = PARSER;
                if (parser == null) {
                    synchronized (Circuit$Limit.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public long getData() {
        return this.data_;
    }

    public int getDuration() {
        return this.duration_;
    }

    static {
        Circuit$Limit circuit$Limit = new Circuit$Limit();
        DEFAULT_INSTANCE = circuit$Limit;
        GeneratedMessageLite.registerDefaultInstance(Circuit$Limit.class, circuit$Limit);
    }
}
