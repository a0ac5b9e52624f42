package circuit.pb;

import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;

import circuitpb.PeerBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Circuit$Peer extends GeneratedMessageLite<Circuit$Peer, PeerBuilder> implements MessageLiteOrBuilder {
    public static final int ADDRS_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 1;
    private static final Circuit$Peer DEFAULT_INSTANCE;
    private static volatile Parser<Circuit$Peer> PARSER;
    private Internal.ProtobufList addrs_;
    private ByteString id_;


    private Circuit$Peer() {
        this.id_ = ByteString.EMPTY;
        this.addrs_ = GeneratedMessageLite.emptyProtobufList();
    }


    private void addAddrs(ByteString byteString) {
        byteString.getClass();
        ensureAddrsIsMutable();
        this.addrs_.add(byteString);
    }


    private void addAllAddrs(Iterable<? extends ByteString> iterable) {
        ensureAddrsIsMutable();
        AbstractMessageLite.addAll(iterable, this.addrs_);
    }


    private void clearAddrs() {
        this.addrs_ = GeneratedMessageLite.emptyProtobufList();
    }


    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    public static void assignId(Circuit$Peer peer, ByteString byteStringValue) {
        peer.setId(byteStringValue);
    }


    // Shared lists are immutable; swap in a mutable copy before editing.
    private void ensureAddrsIsMutable() {
        Internal.ProtobufList protobufList = this.addrs_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.addrs_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static Circuit$Peer defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Circuit$Peer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PeerBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static PeerBuilder newBuilder(Circuit$Peer peer) {
        return DEFAULT_INSTANCE.createBuilder(peer);
    }

    public static Circuit$Peer parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Circuit$Peer parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Circuit$Peer parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Circuit$Peer parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Circuit$Peer parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Circuit$Peer parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Circuit$Peer parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Circuit$Peer parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Circuit$Peer parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Circuit$Peer parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Circuit$Peer parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Circuit$Peer parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Peer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<Circuit$Peer> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


    private void setAddrs(int i, ByteString byteString) {
        byteString.getClass();
        ensureAddrsIsMutable();
        this.addrs_.set(i, byteString);
    }


    private void setId(ByteString byteString) {
        byteString.getClass();
        this.id_ = byteString;
    }


    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\n\u0002\u001c", new Object[]{"id_", "addrs_"});
            case NEW_MUTABLE_INSTANCE:
                return new Circuit$Peer();
            case NEW_BUILDER:
                return new PeerBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Circuit$Peer> parser = PARSER;
                if (parser == null) {
                    synchronized (Circuit$Peer.class) {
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

    public ByteString getAddrs(int i) {
        return (ByteString) this.addrs_.get(i);
    }

    public int getAddrsCount() {
        return this.addrs_.size();
    }

    public List<ByteString> getAddrsList() {
        return this.addrs_;
    }

    public ByteString getId() {
        return this.id_;
    }

    static {
        Circuit$Peer circuit$Peer = new Circuit$Peer();
        DEFAULT_INSTANCE = circuit$Peer;
        GeneratedMessageLite.registerDefaultInstance(Circuit$Peer.class, circuit$Peer);
    }
}
