package ipns.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import ipnsrecord.IpnsRecordBuilder;
import ipnsrecord.ValidityTypeVerifier;
import ipnsrecord.ValidityType;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class Ipns$IpnsRecord extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DATA_FIELD_NUMBER = 9;
    private static final Ipns$IpnsRecord DEFAULT_INSTANCE;
    public static final int PUBKEY_FIELD_NUMBER = 7;
    private static volatile Parser PARSER = null;
    public static final int SEQUENCE_FIELD_NUMBER = 5;
    public static final int SIGNATUREV1_FIELD_NUMBER = 2;
    public static final int SIGNATUREV2_FIELD_NUMBER = 8;
    public static final int TTL_FIELD_NUMBER = 6;
    public static final int VALIDITYTYPE_FIELD_NUMBER = 3;
    public static final int VALIDITY_FIELD_NUMBER = 4;
    public static final int VALUE_FIELD_NUMBER = 1;
    private int bitField0_;
    private long sequence_;
    private long ttl_;
    private int validityType_;
    private ByteString value_;
    private ByteString signatureV1_;
    private ByteString validity_;
    private ByteString pubKey_;
    private ByteString signatureV2_;
    private ByteString data_;

    private Ipns$IpnsRecord() {
        ByteString literalByteString = ByteString.EMPTY;
        this.value_ = literalByteString;
        this.signatureV1_ = literalByteString;
        this.validity_ = literalByteString;
        this.pubKey_ = literalByteString;
        this.signatureV2_ = literalByteString;
        this.data_ = literalByteString;
    }

    private void clearData() {
        this.bitField0_ &= -257;
        this.data_ = getDefaultInstance().getData();
    }

    private void clearPubKey() {
        this.bitField0_ &= -65;
        this.pubKey_ = getDefaultInstance().getPubKey();
    }

    private void clearSequence() {
        this.bitField0_ &= -17;
        this.sequence_ = 0L;
    }

    private void clearSignatureV1() {
        this.bitField0_ &= -3;
        this.signatureV1_ = getDefaultInstance().getSignatureV1();
    }

    private void clearSignatureV2() {
        this.bitField0_ &= -129;
        this.signatureV2_ = getDefaultInstance().getSignatureV2();
    }

    private void clearTtl() {
        this.bitField0_ &= -33;
        this.ttl_ = 0L;
    }

    private void clearValidity() {
        this.bitField0_ &= -9;
        this.validity_ = getDefaultInstance().getValidity();
    }

    private void clearValidityType() {
        this.bitField0_ &= -5;
        this.validityType_ = 0;
    }

    private void clearValue() {
        this.bitField0_ &= -2;
        this.value_ = getDefaultInstance().getValue();
    }

    public static void putData(Ipns$IpnsRecord ipns$IpnsRecord, ByteString data) {
        ipns$IpnsRecord.setData(data);
    }

    public static void putSequence(Ipns$IpnsRecord ipns$IpnsRecord, long sequence) {
        ipns$IpnsRecord.setSequence(sequence);
    }

    public static void putSignatureV1(Ipns$IpnsRecord ipns$IpnsRecord, ByteString signatureV1) {
        ipns$IpnsRecord.setSignatureV1(signatureV1);
    }

    public static void putSignatureV2(Ipns$IpnsRecord ipns$IpnsRecord, ByteString signatureV2) {
        ipns$IpnsRecord.setSignatureV2(signatureV2);
    }

    public static void putTtl(Ipns$IpnsRecord ipns$IpnsRecord, long ttl) {
        ipns$IpnsRecord.setTtl(ttl);
    }

    public static void putValidity(Ipns$IpnsRecord ipns$IpnsRecord, ByteString validity) {
        ipns$IpnsRecord.setValidity(validity);
    }

    public static void putEolValidityType(Ipns$IpnsRecord ipns$IpnsRecord) {
        ipns$IpnsRecord.setValidityType(ValidityType.EOL);
    }

    public static void putValue(Ipns$IpnsRecord ipns$IpnsRecord, ByteString value) {
        ipns$IpnsRecord.setValue(value);
    }

    public static Ipns$IpnsRecord defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static IpnsRecordBuilder newBuilder() {
        return (IpnsRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Ipns$IpnsRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IpnsRecordBuilder newBuilder(Ipns$IpnsRecord ipns$IpnsRecord) {
        return (IpnsRecordBuilder) DEFAULT_INSTANCE.createBuilder(ipns$IpnsRecord);
    }

    public static Ipns$IpnsRecord parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Ipns$IpnsRecord parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Ipns$IpnsRecord parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Ipns$IpnsRecord parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Ipns$IpnsRecord parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Ipns$IpnsRecord parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Ipns$IpnsRecord parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Ipns$IpnsRecord parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Ipns$IpnsRecord parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Ipns$IpnsRecord parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Ipns$IpnsRecord parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Ipns$IpnsRecord parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    private void setData(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 256;
        this.data_ = value;
    }

    private void setPubKey(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 64;
        this.pubKey_ = value;
    }

    private void setSequence(long value) {
        this.bitField0_ |= 16;
        this.sequence_ = value;
    }

    private void setSignatureV1(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 2;
        this.signatureV1_ = value;
    }

    private void setSignatureV2(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 128;
        this.signatureV2_ = value;
    }

    private void setTtl(long value) {
        this.bitField0_ |= 32;
        this.ttl_ = value;
    }

    private void setValidity(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 8;
        this.validity_ = value;
    }

    private void setValidityType(ValidityType value) {
        Objects.requireNonNull(value);
        // EOL is the only validity type and its number is 0
        this.validityType_ = 0;
        this.bitField0_ |= 4;
    }

    private void setValue(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 1;
        this.value_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bitField0_", "value_", "signatureV1_", "validityType_", ValidityTypeVerifier.VERIFIER, "validity_", "sequence_", "ttl_", "pubKey_", "signatureV2_", "data_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u100a\u0000\u0002\u100a\u0001\u0003\u180c\u0002\u0004\u100a\u0003\u0005\u1003\u0004\u0006\u1003\u0005\u0007\u100a\u0006\b\u100a\u0007\t\u100a\b", objArr);
            case NEW_MUTABLE_INSTANCE:
                return new Ipns$IpnsRecord();
            case NEW_BUILDER:
                return new IpnsRecordBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser internalParser = PARSER;
                if (internalParser == null) {
                    synchronized (Ipns$IpnsRecord.class) {
                        internalParser = PARSER;
                        if (internalParser == null) {
                            internalParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = internalParser;
                        }
                    }
                }
                return internalParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getData() {
        return this.data_;
    }

    public ByteString getPubKey() {
        return this.pubKey_;
    }

    public long getSequence() {
        return this.sequence_;
    }

    public ByteString getSignatureV1() {
        return this.signatureV1_;
    }

    public ByteString getSignatureV2() {
        return this.signatureV2_;
    }

    public long getTtl() {
        return this.ttl_;
    }

    public ByteString getValidity() {
        return this.validity_;
    }

    public ValidityType getValidityType() {
        // unknown numbers fall back to EOL
        ValidityType valueOf = this.validityType_ == 0 ? ValidityType.EOL : null;
        return valueOf == null ? ValidityType.EOL : valueOf;
    }

    public ByteString getValue() {
        return this.value_;
    }

    public boolean hasData() {
        return (this.bitField0_ & 256) != 0;
    }

    public boolean hasPubKey() {
        return (this.bitField0_ & 64) != 0;
    }

    public boolean hasSequence() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasSignatureV1() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasSignatureV2() {
        return (this.bitField0_ & 128) != 0;
    }

    public boolean hasTtl() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasValidity() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasValidityType() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasValue() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        Ipns$IpnsRecord ipns$IpnsRecord = new Ipns$IpnsRecord();
        DEFAULT_INSTANCE = ipns$IpnsRecord;
        registerDefaultInstance(Ipns$IpnsRecord.class, ipns$IpnsRecord);
    }
}
