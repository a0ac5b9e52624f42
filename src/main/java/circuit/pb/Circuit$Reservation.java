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

import circuitpb.ReservationBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Circuit$Reservation extends GeneratedMessageLite<Circuit$Reservation, ReservationBuilder> implements MessageLiteOrBuilder {
    public static final int ADDRS_FIELD_NUMBER = 2;
    public static final int EXPIRE_FIELD_NUMBER = 1;
    private static final Circuit$Reservation DEFAULT_INSTANCE;
    private static volatile Parser<Circuit$Reservation> PARSER = null;
    public static final int VOUCHER_FIELD_NUMBER = 3;
    private Internal.ProtobufList addrs_;
    private long expire_;
    private ByteString voucher_;


    private Circuit$Reservation() {
        this.addrs_ = GeneratedMessageLite.emptyProtobufList();
        this.voucher_ = ByteString.EMPTY;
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


    private void clearExpire() {
        this.expire_ = 0L;
    }


    private void clearVoucher() {
        this.voucher_ = getDefaultInstance().getVoucher();
    }

    public static Circuit$Reservation defaultInstance() {
        return DEFAULT_INSTANCE;
    }


    // Shared lists are immutable; swap in a mutable copy before editing.
    private void ensureAddrsIsMutable() {
        Internal.ProtobufList protobufList = this.addrs_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.addrs_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static Circuit$Reservation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ReservationBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ReservationBuilder newBuilder(Circuit$Reservation reservation) {
        return DEFAULT_INSTANCE.createBuilder(reservation);
    }

    public static Circuit$Reservation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Circuit$Reservation parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Circuit$Reservation parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Circuit$Reservation parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Circuit$Reservation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Circuit$Reservation parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Circuit$Reservation parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Circuit$Reservation parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Circuit$Reservation parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Circuit$Reservation parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Circuit$Reservation parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Circuit$Reservation parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Circuit$Reservation) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<Circuit$Reservation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


    private void setAddrs(int i, ByteString byteString) {
        byteString.getClass();
        ensureAddrsIsMutable();
        this.addrs_.set(i, byteString);
    }


    private void setExpire(long j) {
        this.expire_ = j;
    }


    private void setVoucher(ByteString byteString) {
        byteString.getClass();
        this.voucher_ = byteString;
    }


    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0003\u0002\u001c\u0003\n", new Object[]{"expire_", "addrs_", "voucher_"});
            case NEW_MUTABLE_INSTANCE:
                return new Circuit$Reservation();
            case NEW_BUILDER:
                return new ReservationBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Circuit$Reservation> parser = PARSER;
                if (parser == null) {
                    synchronized (Circuit$Reservation.class) {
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

    public long getExpire() {
        return this.expire_;
    }

    public ByteString getVoucher() {
        return this.voucher_;
    }

    static {
        Circuit$Reservation circuit$Reservation = new Circuit$Reservation();
        DEFAULT_INSTANCE = circuit$Reservation;
        GeneratedMessageLite.registerDefaultInstance(Circuit$Reservation.class, circuit$Reservation);
    }
}
