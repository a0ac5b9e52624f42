package belrenia.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unixfspb.DataBuilder;
import unixfspb.FieldVerifiers;
import unixfspb.Belrenia$DataType;

public final class Belrenia$Data extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private int bitField0_;
   public static final int TYPE_FIELD_NUMBER = 1;
   private int type_;
   public static final int DATA_FIELD_NUMBER = 2;
   private ByteString data_;
   public static final int FILESIZE_FIELD_NUMBER = 3;
   private long filesize_;
   public static final int BLOCKSIZES_FIELD_NUMBER = 4;
   private Internal.LongList blocksizes_;
   public static final int HASHTYPE_FIELD_NUMBER = 5;
   private long hashType_;
   public static final int FANOUT_FIELD_NUMBER = 6;
   private long fanout_;
   private byte memoizedIsInitialized = 2;
   private static final Belrenia$Data DEFAULT_INSTANCE;
   private static volatile Parser PARSER;

   private Belrenia$Data() {
      this.data_ = ByteString.EMPTY;
      this.blocksizes_ = GeneratedMessageLite.emptyLongList();
   }

   public boolean hasType() {
      return (this.bitField0_ & 1) != 0;
   }

   public Belrenia$DataType getType() {
      Belrenia$DataType type = Belrenia$DataType.forNumber(this.type_);
      return type == null ? Belrenia$DataType.Raw : type;
   }

   private void setType(Belrenia$DataType type) {
      this.type_ = type.number;
      this.bitField0_ |= 1;
   }

   private void clearType() {
      this.bitField0_ &= -2;
      this.type_ = 0;
   }

   public boolean hasData() {
      return (this.bitField0_ & 2) != 0;
   }

   public ByteString getData() {
      return this.data_;
   }

   private void setData(ByteString value) {
      value.getClass();
      this.bitField0_ |= 2;
      this.data_ = value;
   }

   private void clearData() {
      this.bitField0_ &= -3;
      this.data_ = getDefaultInstance().getData();
   }

   public boolean hasFilesize() {
      return (this.bitField0_ & 4) != 0;
   }

   public long getFilesize() {
      return this.filesize_;
   }

   private void setFilesize(long value) {
      this.bitField0_ |= 4;
      this.filesize_ = value;
   }

   private void clearFilesize() {
      this.bitField0_ &= -5;
      this.filesize_ = 0L;
   }

   public List<Long> getBlocksizesList() {
      return this.blocksizes_;
   }

   public int getBlocksizesCount() {
      return this.blocksizes_.size();
   }

   public long getBlocksizes(int index) {
      return this.blocksizes_.getLong(index);
   }

   private void ensureBlocksizesIsMutable() {
      Internal.LongList current = this.blocksizes_;
      if (!current.isModifiable()) {
         this.blocksizes_ = GeneratedMessageLite.mutableCopy(current);
      }

   }

   private void setBlocksizes(int index, long value) {
      this.ensureBlocksizesIsMutable();
      this.blocksizes_.setLong(index, value);
   }

   private void addBlocksizes(long value) {
      this.ensureBlocksizesIsMutable();
      this.blocksizes_.addLong(value);
   }

   private void addAllBlocksizes(Iterable<? extends Long> values) {
      this.ensureBlocksizesIsMutable();
      AbstractMessageLite.addAll(values, this.blocksizes_);
   }

   private void clearBlocksizes() {
      this.blocksizes_ = GeneratedMessageLite.emptyLongList();
   }

   public boolean hasHashType() {
      return (this.bitField0_ & 8) != 0;
   }

   public long getHashType() {
      return this.hashType_;
   }

   private void setHashType(long value) {
      this.bitField0_ |= 8;
      this.hashType_ = value;
   }

   private void clearHashType() {
      this.bitField0_ &= -9;
      this.hashType_ = 0L;
   }

   public boolean hasFanout() {
      return (this.bitField0_ & 16) != 0;
   }

   public long getFanout() {
      return this.fanout_;
   }

   private void setFanout(long value) {
      this.bitField0_ |= 16;
      this.fanout_ = value;
   }

   private void clearFanout() {
      this.bitField0_ &= -17;
      this.fanout_ = 0L;
   }

   public static Belrenia$Data parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return (Belrenia$Data)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static Belrenia$Data parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Data)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static Belrenia$Data parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
      return (Belrenia$Data)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static Belrenia$Data parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Data)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
   }

   public static Belrenia$Data parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return (Belrenia$Data)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static Belrenia$Data parseFrom(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Data)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
   }

   public static Belrenia$Data parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return (Belrenia$Data)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static Belrenia$Data parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Data)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static Belrenia$Data parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return (Belrenia$Data)parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static Belrenia$Data parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Data)parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static Belrenia$Data parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Belrenia$Data)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Belrenia$Data parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Data)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static DataBuilder newBuilder() {
      return (DataBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static DataBuilder newBuilder(Belrenia$Data prototype) {
      return (DataBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new Belrenia$Data();
      case NEW_BUILDER:
         return new DataBuilder();
      case BUILD_MESSAGE_INFO:
         // Field names and the encoded schema read by the protobuf runtime
         Object[] objects = new Object[]{"bitField0_", "type_", FieldVerifiers.typeVerifier, "data_", "filesize_", "blocksizes_", "hashType_", "fanout_"};
         String info = "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0001\u0001\u0001\u1d0c\u0000\u0002\u100a\u0001\u0003\u1003\u0002\u0004\u0015\u0005\u1003\u0003\u0006\u1003\u0004";
         return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(Belrenia$Data.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return memoizedIsInitialized;
      case SET_MEMOIZED_IS_INITIALIZED:
         memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static void assignType(Belrenia$Data data, Belrenia$DataType type) {
      data.setType(type);
   }

   public static void assignData(Belrenia$Data data, ByteString value) {
      data.setData(value);
   }

   public static void assignFilesize(Belrenia$Data data, long value) {
      data.setFilesize(value);
   }

   public static void appendBlocksize(Belrenia$Data data, long value) {
      data.addBlocksizes(value);
   }

   public static void resetBlocksizes(Belrenia$Data data) {
      data.clearBlocksizes();
   }

   public static Belrenia$Data getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static Belrenia$Data defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      Belrenia$Data instance = new Belrenia$Data();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(Belrenia$Data.class, instance);
   }
}
