package identify.pb;

import com.google.protobuf.Internal;

import builders.IdentifyBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IdentifyOuterClass$Identify extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int AGENTVERSION_FIELD_NUMBER = 6;
    public static final int LISTENADDRS_FIELD_NUMBER = 2;
    public static final int OBSERVEDADDR_FIELD_NUMBER = 4;
    public static final int PROTOCOLS_FIELD_NUMBER = 3;
    public static final int PROTOCOLVERSION_FIELD_NUMBER = 5;
    public static final int PUBLICKEY_FIELD_NUMBER = 1;
    public static final int SIGNEDPEERRECORD_FIELD_NUMBER = 8;
    private static final IdentifyOuterClass$Identify DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private String agentVersion_ = "";
    private Internal.ProtobufList listenAddrs_ = GeneratedMessageLite.emptyProtobufList();
    private ByteString observedAddr_;
    private Internal.ProtobufList protocols_ = GeneratedMessageLite.emptyProtobufList();
    private String protocolVersion_ = "";
    private ByteString publicKey_;
    private ByteString signedPeerRecord_;

    public static IdentifyBuilder newBuilder() {
        return (IdentifyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private IdentifyOuterClass$Identify() {
        ByteString empty = ByteString.EMPTY;
        this.publicKey_ = empty;
        this.observedAddr_ = empty;
        this.signedPeerRecord_ = empty;
    }

    static {
        IdentifyOuterClass$Identify identify = new IdentifyOuterClass$Identify();
        DEFAULT_INSTANCE = identify;
        GeneratedMessageLite.registerDefaultInstance(IdentifyOuterClass$Identify.class, identify);
    }

    public static IdentifyOuterClass$Identify getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean hasProtocolVersion() {
        return (this.bitField0_ & 1) != 0;
    }

    public String getProtocolVersion() {
        return this.protocolVersion_;
    }

    public ByteString getProtocolVersionBytes() {
        return ByteString.copyFromUtf8(this.protocolVersion_);
    }

    private void setProtocolVersion(String str) {
        if (str != null) {
            this.bitField0_ |= 1;
            this.protocolVersion_ = str;
            return;
        }
        throw null;
    }

    private void clearProtocolVersion() {
        this.bitField0_ &= ~1;
        this.protocolVersion_ = getDefaultInstance().getProtocolVersion();
    }

    private void setProtocolVersionBytes(ByteString value) {
        this.protocolVersion_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    public boolean hasAgentVersion() {
        return (this.bitField0_ & 2) != 0;
    }

    public String getAgentVersion() {
        return this.agentVersion_;
    }

    public ByteString getAgentVersionBytes() {
        return ByteString.copyFromUtf8(this.agentVersion_);
    }

    private void setAgentVersion(String str) {
        if (str != null) {
            this.bitField0_ |= 2;
            this.agentVersion_ = str;
            return;
        }
        throw null;
    }

    private void clearAgentVersion() {
        this.bitField0_ &= ~2;
        this.agentVersion_ = getDefaultInstance().getAgentVersion();
    }

    private void setAgentVersionBytes(ByteString value) {
        this.agentVersion_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    public boolean hasPublicKey() {
        return (this.bitField0_ & 4) != 0;
    }

    public ByteString getPublicKey() {
        return this.publicKey_;
    }

    private void setPublicKey(ByteString value) {
        if (value != null) {
            this.bitField0_ |= 4;
            this.publicKey_ = value;
            return;
        }
        throw null;
    }

    private void clearPublicKey() {
        this.bitField0_ &= ~4;
        this.publicKey_ = getDefaultInstance().getPublicKey();
    }

    public boolean hasObservedAddr() {
        return (this.bitField0_ & 8) != 0;
    }

    public ByteString getObservedAddr() {
        return this.observedAddr_;
    }

    private void setObservedAddr(ByteString value) {
        if (value != null) {
            this.bitField0_ |= 8;
            this.observedAddr_ = value;
            return;
        }
        throw null;
    }

    private void clearObservedAddr() {
        this.bitField0_ &= ~8;
        this.observedAddr_ = getDefaultInstance().getObservedAddr();
    }

    public boolean hasSignedPeerRecord() {
        return (this.bitField0_ & 16) != 0;
    }

    public ByteString getSignedPeerRecord() {
        return this.signedPeerRecord_;
    }

    private void setSignedPeerRecord(ByteString value) {
        if (value != null) {
            this.bitField0_ |= 16;
            this.signedPeerRecord_ = value;
            return;
        }
        throw null;
    }

    private void clearSignedPeerRecord() {
        this.bitField0_ &= ~16;
        this.signedPeerRecord_ = getDefaultInstance().getSignedPeerRecord();
    }

    public List<ByteString> getListenAddrsList() {
        return this.listenAddrs_;
    }

    public int getListenAddrsCount() {
        return this.listenAddrs_.size();
    }

    public ByteString getListenAddrs(int i) {
        return (ByteString) this.listenAddrs_.get(i);
    }

    private void setListenAddrs(int i, ByteString value) {
        if (value != null) {
            ensureListenAddrsIsMutable();
            this.listenAddrs_.set(i, value);
            return;
        }
        throw null;
    }

    private void addListenAddrs(ByteString value) {
        if (value != null) {
            ensureListenAddrsIsMutable();
            this.listenAddrs_.add(value);
            return;
        }
        throw null;
    }

    private void addAllListenAddrs(Iterable<? extends ByteString> iterable) {
        ensureListenAddrsIsMutable();
        AbstractMessageLite.addAll(iterable, this.listenAddrs_);
    }

    private void clearListenAddrs() {
        this.listenAddrs_ = GeneratedMessageLite.emptyProtobufList();
    }

    public List<String> getProtocolsList() {
        return this.protocols_;
    }

    public int getProtocolsCount() {
        return this.protocols_.size();
    }

    public String getProtocols(int i) {
        return (String) this.protocols_.get(i);
    }

    public ByteString getProtocolsBytes(int i) {
        return ByteString.copyFromUtf8((String) this.protocols_.get(i));
    }

    private void setProtocols(int i, String str) {
        if (str != null) {
            ensureProtocolsIsMutable();
            this.protocols_.set(i, str);
            return;
        }
        throw null;
    }

    private void addProtocols(String str) {
        if (str != null) {
            ensureProtocolsIsMutable();
            this.protocols_.add(str);
            return;
        }
        throw null;
    }

    private void addProtocolsBytes(ByteString value) {
        ensureProtocolsIsMutable();
        this.protocols_.add(value.toStringUtf8());
    }

    private void addAllProtocols(Iterable<String> iterable) {
        ensureProtocolsIsMutable();
        AbstractMessageLite.addAll(iterable, this.protocols_);
    }

    private void clearProtocols() {
        this.protocols_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static IdentifyOuterClass$Identify parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static IdentifyOuterClass$Identify parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IdentifyOuterClass$Identify parseFrom(ByteString value) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, value);
    }

    public static IdentifyOuterClass$Identify parseFrom(ByteString value, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, value, extensionRegistry);
    }

    public static IdentifyOuterClass$Identify parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static IdentifyOuterClass$Identify parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static IdentifyOuterClass$Identify parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IdentifyOuterClass$Identify parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IdentifyOuterClass$Identify parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IdentifyOuterClass$Identify parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IdentifyOuterClass$Identify parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdentifyOuterClass$Identify parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdentifyBuilder newBuilder(IdentifyOuterClass$Identify prototype) {
        return (IdentifyBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdentifyOuterClass$Identify();
            case NEW_BUILDER:
                return new IdentifyBuilder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout, paired with the field names that follow.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\0\u0001\u0001\b\u0007\0\u0002\0\u0001\u100a\u0002\u0002\u001c\u0003\u001a\u0004\u100a\u0003\u0005\u1008\0\u0006\u1008\u0001\b\u100a\u0004", new Object[]{"bitField0_", "publicKey_", "listenAddrs_", "protocols_", "observedAddr_", "protocolVersion_", "agentVersion_", "signedPeerRecord_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily created parser, double-checked under the class lock.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IdentifyOuterClass$Identify.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private void ensureListenAddrsIsMutable() {
        Internal.ProtobufList list = this.listenAddrs_;
        if (!list.isModifiable()) {
            this.listenAddrs_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureProtocolsIsMutable() {
        Internal.ProtobufList list = this.protocols_;
        if (!list.isModifiable()) {
            this.protocols_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    // Static accessors used by the builder to reach the private mutators.
    public static void appendListenAddr(IdentifyOuterClass$Identify message, ByteString value) {
        message.addListenAddrs(value);
    }

    public static void setDefaultAgentVersion(IdentifyOuterClass$Identify message) {
        message.setAgentVersion("lite/0.9.0/");
    }

    public static void setPublicKeyFrom(IdentifyOuterClass$Identify message, ByteString value) {
        message.setPublicKey(value);
    }

    public static void setDefaultProtocolVersion(IdentifyOuterClass$Identify message) {
        message.setProtocolVersion("ipfs/0.1.0");
    }

    public static void setObservedAddrFrom(IdentifyOuterClass$Identify message, ByteString value) {
        message.setObservedAddr(value);
    }

    public static void appendProtocol(IdentifyOuterClass$Identify message, String str) {
        message.addProtocols(str);
    }

    public static IdentifyOuterClass$Identify defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
