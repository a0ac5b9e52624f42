package melvovia.pb;

import com.google.protobuf.MessageLiteOrBuilder;

import melvovia.MelvoViaBuilder;
import melvovia.MelvoViaType;
import melvovia.MelvoViaTypeVerifier;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Melvovia$MelvoVia extends GeneratedMessageLite<Melvovia$MelvoVia, MelvoViaBuilder>
        implements MessageLiteOrBuilder {
    private static final Melvovia$MelvoVia DEFAULT_INSTANCE;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int OBSADDRS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int type_;
    private Internal.ProtobufList obsAddrs_;
    private byte memoizedIsInitialized = 2;

    private Melvovia$MelvoVia() {
        this.type_ = MelvoViaType.CONNECT.number;
        this.obsAddrs_ = emptyProtobufList();
    }

    private void setType(MelvoViaType value) {
        this.type_ = value.number;
        this.bitField0_ |= 1;
    }

    private void clearType() {
        this.bitField0_ &= -2;
        this.type_ = MelvoViaType.CONNECT.number;
    }

    private void ensureObsAddrsIsMutable() {
        Internal.ProtobufList tmp = this.obsAddrs_;
        if (!tmp.isModifiable()) {
            this.obsAddrs_ = mutableCopy(tmp);
        }

    }

    private void setObsAddrs(int i, ByteString value) {
        value.getClass();
        this.ensureObsAddrsIsMutable();
        this.obsAddrs_.set(i, value);
    }

    private void addObsAddrs(ByteString value) {
        value.getClass();
        this.ensureObsAddrsIsMutable();
        this.obsAddrs_.add(value);
    }

    private void addAllObsAddrs(Iterable<? extends ByteString> values) {
        this.ensureObsAddrsIsMutable();
        AbstractMessageLite.addAll(values, this.obsAddrs_);
    }

    private void clearObsAddrs() {
        this.obsAddrs_ = emptyProtobufList();
    }

    // static entry points to the private mutators
    public static void appendObsAddrs(Melvovia$MelvoVia punch, ByteString value) {
        punch.addObsAddrs(value);
    }

    public static void applyType(Melvovia$MelvoVia punch, MelvoViaType type) {
        punch.setType(type);
    }

    public static Melvovia$MelvoVia defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MelvoViaBuilder newBuilder() {
        return (MelvoViaBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MelvoViaBuilder newBuilder(Melvovia$MelvoVia prototype) {
        return (MelvoViaBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Melvovia$MelvoVia getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Melvovia$MelvoVia parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Melvovia$MelvoVia parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Melvovia$MelvoVia parseFrom(InputStream input,
                                                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Melvovia$MelvoVia parseDelimitedFrom(InputStream input,
                                                         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Melvovia$MelvoVia parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Melvovia$MelvoVia parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Melvovia$MelvoVia parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Melvovia$MelvoVia parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Melvovia$MelvoVia parseFrom(ByteString input,
                                                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Melvovia$MelvoVia parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Melvovia$MelvoVia parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Melvovia$MelvoVia parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    public MelvoViaType getType() {
        // 100 is CONNECT, 300 is SYNC; anything else falls back to CONNECT
        MelvoViaType result;
        if (this.type_ == MelvoViaType.CONNECT.number) {
            result = MelvoViaType.CONNECT;
        } else if (this.type_ == MelvoViaType.SYNC.number) {
            result = MelvoViaType.SYNC;
        } else {
            result = null;
        }
        if (result == null) {
            result = MelvoViaType.CONNECT;
        }

        return result;
    }

    public List<ByteString> getObsAddrsList() {
        return this.obsAddrs_;
    }

    public int getObsAddrsCount() {
        return this.obsAddrs_.size();
    }

    public ByteString getObsAddrs(int index) {
        return (ByteString) this.obsAddrs_.get(index);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return this.memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"bitField0_", "type_", MelvoViaTypeVerifier.INSTANCE, "obsAddrs_"};
                String info = "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0001\u0001\u1d0c" +
                        "\u0000\u0002\u001c";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case NEW_MUTABLE_INSTANCE:
                return new Melvovia$MelvoVia();
            case NEW_BUILDER:
                return new MelvoViaBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Melvovia$MelvoVia.class) {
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

    static {
        DEFAULT_INSTANCE = new Melvovia$MelvoVia();
        GeneratedMessageLite.registerDefaultInstance(Melvovia$MelvoVia.class, DEFAULT_INSTANCE);
    }

}
