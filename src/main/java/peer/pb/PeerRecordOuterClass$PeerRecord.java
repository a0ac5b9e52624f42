package peer.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class PeerRecordOuterClass$PeerRecord extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ADDRESSES_FIELD_NUMBER = 3;
    private static final PeerRecordOuterClass$PeerRecord DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int PEER_ID_FIELD_NUMBER = 1;
    public static final int SEQ_FIELD_NUMBER = 2;
    private Internal.ProtobufList addresses_;
    private ByteString peerId_;
    private long seq_;

    public static final class AddressInfo extends GeneratedMessageLite implements peerrecord.AddressInfoOrBuilder {
        private static final AddressInfo DEFAULT_INSTANCE;
        public static final int MULTIADDR_FIELD_NUMBER = 1;
        private static volatile Parser PARSER = null;
        private ByteString multiaddr_ = ByteString.EMPTY;

        static {
            DEFAULT_INSTANCE = new AddressInfo();
            GeneratedMessageLite.registerDefaultInstance(AddressInfo.class, DEFAULT_INSTANCE);
        }

        private AddressInfo() {
        }

        private void clearMultiaddr() {
            this.multiaddr_ = getDefaultInstance().getMultiaddr();
        }

        public static AddressInfo defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AddressInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AddressInfoBuilder newBuilder() {
            return (AddressInfoBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AddressInfoBuilder newBuilder(AddressInfo template) {
            return (AddressInfoBuilder) DEFAULT_INSTANCE.createBuilder(template);
        }

        public static AddressInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AddressInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AddressInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AddressInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AddressInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AddressInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AddressInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AddressInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AddressInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static AddressInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static AddressInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AddressInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AddressInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setMultiaddr(ByteString value) {
            value.getClass();
            this.multiaddr_ = value;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
            switch (methodToInvoke) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n", new Object[]{"multiaddr_"});
                case NEW_MUTABLE_INSTANCE:
                    return new AddressInfo();
                case NEW_BUILDER:
                    return new AddressInfoBuilder();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (AddressInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser defaultParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                parser = defaultParser;
                                PARSER = defaultParser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public ByteString getMultiaddr() {
            return this.multiaddr_;
        }
    }

    static {
        DEFAULT_INSTANCE = new PeerRecordOuterClass$PeerRecord();
        GeneratedMessageLite.registerDefaultInstance(PeerRecordOuterClass$PeerRecord.class, DEFAULT_INSTANCE);
    }

    private PeerRecordOuterClass$PeerRecord() {
        this.peerId_ = ByteString.EMPTY;
        this.addresses_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addAddresses(int i, AddressInfo addressInfo) {
        addressInfo.getClass();
        ensureAddressesIsMutable();
        this.addresses_.add(i, addressInfo);
    }

    private void addAddresses(AddressInfo addressInfo) {
        addressInfo.getClass();
        ensureAddressesIsMutable();
        this.addresses_.add(addressInfo);
    }

    private void addAllAddresses(Iterable<? extends AddressInfo> iterable) {
        ensureAddressesIsMutable();
        AbstractMessageLite.addAll(iterable, this.addresses_);
    }

    private void clearAddresses() {
        this.addresses_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearPeerId() {
        this.peerId_ = getDefaultInstance().getPeerId();
    }

    private void clearSeq() {
        this.seq_ = 0;
    }

    public static PeerRecordOuterClass$PeerRecord defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void ensureAddressesIsMutable() {
        Internal.ProtobufList protobufList = this.addresses_;
        Internal.ProtobufList mutableCopy = protobufList;
        if (!mutableCopy.isModifiable()) {
            this.addresses_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static PeerRecordOuterClass$PeerRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PeerRecordBuilder newBuilder() {
        return (PeerRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PeerRecordBuilder newBuilder(PeerRecordOuterClass$PeerRecord template) {
        return (PeerRecordBuilder) DEFAULT_INSTANCE.createBuilder(template);
    }

    public static PeerRecordOuterClass$PeerRecord parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PeerRecordOuterClass$PeerRecord parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PeerRecordOuterClass$PeerRecord parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PeerRecordOuterClass$PeerRecord parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PeerRecordOuterClass$PeerRecord parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PeerRecordOuterClass$PeerRecord parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PeerRecordOuterClass$PeerRecord parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PeerRecordOuterClass$PeerRecord parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PeerRecordOuterClass$PeerRecord parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PeerRecordOuterClass$PeerRecord parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static PeerRecordOuterClass$PeerRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PeerRecordOuterClass$PeerRecord parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PeerRecordOuterClass$PeerRecord) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeAddresses(int i) {
        ensureAddressesIsMutable();
        this.addresses_.remove(i);
    }

    private void setAddresses(int i, AddressInfo addressInfo) {
        addressInfo.getClass();
        ensureAddressesIsMutable();
        this.addresses_.set(i, addressInfo);
    }

    private void setPeerId(ByteString value) {
        value.getClass();
        this.peerId_ = value;
    }

    private void setSeq(long value) {
        this.seq_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\n\u0002\u0003\u0003\u001b", new Object[]{"peerId_", "seq_", "addresses_", AddressInfo.class});
            case NEW_MUTABLE_INSTANCE:
                return new PeerRecordOuterClass$PeerRecord();
            case NEW_BUILDER:
                return new PeerRecordBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PeerRecordOuterClass$PeerRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser defaultParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = defaultParser;
                            PARSER = defaultParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public AddressInfo getAddresses(int i) {
        return (AddressInfo) this.addresses_.get(i);
    }

    public int getAddressesCount() {
        return this.addresses_.size();
    }

    public List<AddressInfo> getAddressesList() {
        return this.addresses_;
    }

    public peerrecord.AddressInfoOrBuilder getAddressesOrBuilder(int i) {
        return (peerrecord.AddressInfoOrBuilder) this.addresses_.get(i);
    }

    public List<? extends peerrecord.AddressInfoOrBuilder> getAddressesOrBuilderList() {
        return this.addresses_;
    }

    public ByteString getPeerId() {
        return this.peerId_;
    }

    public long getSeq() {
        return this.seq_;
    }
}
