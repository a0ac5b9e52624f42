package circuit.pb;

import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;

import circuitpb.HopStatus;
import circuitpb.StopMessageBuilder;
import circuitpb.StopMessageType;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Circuit$StopMessage extends GeneratedMessageLite<Circuit$StopMessage, StopMessageBuilder> implements MessageLiteOrBuilder {
    public static final int LIMIT_FIELD_NUMBER = 3;
    private static volatile Parser<Circuit$StopMessage> PARSER = null;
    public static final int PEER_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final Circuit$StopMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private Circuit$Limit limit_;
    private Circuit$Peer peer_;
    private int status_;
    private int type_;


    private Circuit$StopMessage() {
    }


    private void clearLimit() {
        this.limit_ = null;
        this.bitField0_ &= -3;
    }


    private void clearPeer() {
        this.peer_ = null;
        this.bitField0_ &= -2;
    }


    private void clearStatus() {
        this.status_ = 0;
    }


    private void clearType() {
        this.type_ = 0;
    }

    public static void assignStatus(Circuit$StopMessage stopMessage, HopStatus hopStatus) {
        stopMessage.setStatus(hopStatus);
    }

    public static void assignStatusType(Circuit$StopMessage stopMessage) {
        stopMessage.setType(StopMessageType.STATUS);
    }

    public static Circuit$StopMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Circuit$StopMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    private void mergeLimit(Circuit$Limit limit) {
        limit.getClass();
        Circuit$Limit limit2 = this.limit_;
        if (limit2 == null || limit2 == Circuit$Limit.getDefaultInstance()) {
            this.limit_ = limit;
        } else {
            GeneratedMessageLite.Builder builder = Circuit$Limit.newBuilder(this.limit_);
            builder.mergeFrom(limit);
            this.limit_ = (Circuit$Limit) builder.buildPartial();
        }
        this.bitField0_ |= 2;
    }


    private void mergePeer(Circuit$Peer peer) {
        peer.getClass();
        Circuit$Peer peer2 = this.peer_;
        if (peer2 == null || peer2 == Circuit$Peer.getDefaultInstance()) {
            this.peer_ = peer;
        } else {
            GeneratedMessageLite.Builder builder = Circuit$Peer.newBuilder(this.peer_);
            builder.mergeFrom(peer);
            this.peer_ = (Circuit$Peer) builder.buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static StopMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static StopMessageBuilder newBuilder(Circuit$StopMessage stopMessage) {
        return DEFAULT_INSTANCE.createBuilder(stopMessage);
    }

    public static Circuit$StopMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Circuit$StopMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Circuit$StopMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Circuit$StopMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Circuit$StopMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Circuit$StopMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Circuit$StopMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Circuit$StopMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Circuit$StopMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Circuit$StopMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Circuit$StopMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Circuit$StopMessage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$StopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<Circuit$StopMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


    private void setLimit(Circuit$Limit limit) {
        limit.getClass();
        this.limit_ = limit;
        this.bitField0_ |= 2;
    }


    private void setPeer(Circuit$Peer peer) {
        peer.getClass();
        this.peer_ = peer;
        this.bitField0_ |= 1;
    }


    private void setStatus(HopStatus hopStatus) {
        this.status_ = hopStatus.getNumber();
    }


    private void setStatusValue(int i) {
        this.status_ = i;
    }


    private void setType(StopMessageType stopMessageType) {
        this.type_ = stopMessageType.getNumber();
    }


    private void setTypeValue(int i) {
        this.type_ = i;
    }


    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\u1009\u0000\u0003\u1009\u0001\u0004\f", new Object[]{"bitField0_", "type_", "peer_", "limit_", "status_"});
            case NEW_MUTABLE_INSTANCE:
                return new Circuit$StopMessage();
            case NEW_BUILDER:
                return new StopMessageBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Circuit$StopMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (Circuit$StopMessage.class) {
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

    public Circuit$Limit getLimit() {
        Circuit$Limit limit = this.limit_;
        return limit == null ? Circuit$Limit.getDefaultInstance() : limit;
    }

    public Circuit$Peer getPeer() {
        Circuit$Peer peer = this.peer_;
        return peer == null ? Circuit$Peer.getDefaultInstance() : peer;
    }

    public HopStatus getStatus() {
        HopStatus status = HopStatus.forNumber(this.status_);
        return status == null ? HopStatus.UNRECOGNIZED : status;
    }

    public int getStatusValue() {
        return this.status_;
    }

    public StopMessageType getType() {
        StopMessageType stopMessageType;
        int i = this.type_;
        if (i == 0) {
            stopMessageType = StopMessageType.CONNECT;
        } else if (i != 1) {
            stopMessageType = null;
        } else {
            stopMessageType = StopMessageType.STATUS;
        }
        return stopMessageType == null ? StopMessageType.UNRECOGNIZED : stopMessageType;
    }

    public int getTypeValue() {
        return this.type_;
    }

    public boolean hasLimit() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasPeer() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        Circuit$StopMessage circuit$StopMessage = new Circuit$StopMessage();
        DEFAULT_INSTANCE = circuit$StopMessage;
        GeneratedMessageLite.registerDefaultInstance(Circuit$StopMessage.class, circuit$StopMessage);
    }
}
