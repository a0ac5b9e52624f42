package circuit.pb;

import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;

import circuitpb.HopMessageBuilder;
import circuitpb.HopMessageType;
import circuitpb.HopStatus;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Circuit$HopMessage extends GeneratedMessageLite<Circuit$HopMessage, HopMessageBuilder> implements MessageLiteOrBuilder {
    public static final int LIMIT_FIELD_NUMBER = 4;
    private static volatile Parser<Circuit$HopMessage> PARSER = null;
    public static final int PEER_FIELD_NUMBER = 2;
    public static final int RESERVATION_FIELD_NUMBER = 3;
    public static final int STATUS_FIELD_NUMBER = 5;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final Circuit$HopMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private Circuit$Limit limit_;
    private Circuit$Peer peer_;
    private Circuit$Reservation reservation_;
    private int status_;
    private int type_;


    private Circuit$HopMessage() {
    }


    private void clearLimit() {
        this.limit_ = null;
        this.bitField0_ &= -5;
    }


    private void clearPeer() {
        this.peer_ = null;
        this.bitField0_ &= -2;
    }


    private void clearReservation() {
        this.reservation_ = null;
        this.bitField0_ &= -3;
    }


    private void clearStatus() {
        this.status_ = 0;
    }


    private void clearType() {
        this.type_ = 0;
    }

    public static void assignPeer(Circuit$HopMessage hopMessage, Circuit$Peer peer) {
        hopMessage.setPeer(peer);
    }

    public static void assignType(Circuit$HopMessage hopMessage, HopMessageType hopMessageType) {
        hopMessage.setType(hopMessageType);
    }

    public static Circuit$HopMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Circuit$HopMessage getDefaultInstance() {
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
        this.bitField0_ |= 4;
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


    private void mergeReservation(Circuit$Reservation reservation) {
        reservation.getClass();
        Circuit$Reservation reservation2 = this.reservation_;
        if (reservation2 == null || reservation2 == Circuit$Reservation.getDefaultInstance()) {
            this.reservation_ = reservation;
        } else {
            GeneratedMessageLite.Builder builder = Circuit$Reservation.newBuilder(this.reservation_);
            builder.mergeFrom(reservation);
            this.reservation_ = (Circuit$Reservation) builder.buildPartial();
        }
        this.bitField0_ |= 2;
    }

    public static HopMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static HopMessageBuilder newBuilder(Circuit$HopMessage hopMessage) {
        return DEFAULT_INSTANCE.createBuilder(hopMessage);
    }

    public static Circuit$HopMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Circuit$HopMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Circuit$HopMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Circuit$HopMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Circuit$HopMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Circuit$HopMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Circuit$HopMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Circuit$HopMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Circuit$HopMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Circuit$HopMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Circuit$HopMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Circuit$HopMessage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$HopMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<Circuit$HopMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


    private void setLimit(Circuit$Limit limit) {
        limit.getClass();
        this.limit_ = limit;
        this.bitField0_ |= 4;
    }


    private void setPeer(Circuit$Peer peer) {
        peer.getClass();
        this.peer_ = peer;
        this.bitField0_ |= 1;
    }


    private void setReservation(Circuit$Reservation reservation) {
        reservation.getClass();
        this.reservation_ = reservation;
        this.bitField0_ |= 2;
    }


    private void setStatus(HopStatus hopStatus) {
        this.status_ = hopStatus.getNumber();
    }


    private void setStatusValue(int i) {
        this.status_ = i;
    }


    private void setType(HopMessageType hopMessageType) {
        this.type_ = hopMessageType.getNumber();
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
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u1009\u0002\u0005\f", new Object[]{"bitField0_", "type_", "peer_", "reservation_", "limit_", "status_"});
            case NEW_MUTABLE_INSTANCE:
                return new Circuit$HopMessage();
            case NEW_BUILDER:
                return new HopMessageBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Circuit$HopMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (Circuit$HopMessage.class) {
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

    public Circuit$Reservation getReservation() {
        Circuit$Reservation reservation = this.reservation_;
        return reservation == null ? Circuit$Reservation.getDefaultInstance() : reservation;
    }

    public HopStatus getStatus() {
        HopStatus status = HopStatus.forNumber(this.status_);
        return status == null ? HopStatus.UNRECOGNIZED : status;
    }

    public int getStatusValue() {
        return this.status_;
    }

    public HopMessageType getType() {
        HopMessageType hopMessageType;
        int i = this.type_;
        if (i != 0) {
            if (i != 1) {
                hopMessageType = i != 2 ? null : HopMessageType.STATUS;
            } else {
                hopMessageType = HopMessageType.CONNECT;
            }
        } else {
            hopMessageType = HopMessageType.RESERVE;
        }
        return hopMessageType == null ? HopMessageType.UNRECOGNIZED : hopMessageType;
    }

    public int getTypeValue() {
        return this.type_;
    }

    public boolean hasLimit() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasPeer() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasReservation() {
        return (this.bitField0_ & 2) != 0;
    }

    static {
        Circuit$HopMessage hopMessage = new Circuit$HopMessage();
        DEFAULT_INSTANCE = hopMessage;
        GeneratedMessageLite.registerDefaultInstance(Circuit$HopMessage.class, hopMessage);
    }
}
