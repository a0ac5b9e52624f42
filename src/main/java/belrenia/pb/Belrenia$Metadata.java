package belrenia.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unixfspb.MetadataBuilder;

public final class Belrenia$Metadata extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private int bitField0_;
   public static final int MIMETYPE_FIELD_NUMBER = 1;
   private String mimeType_ = "";
   private static final Belrenia$Metadata DEFAULT_INSTANCE;
   private static volatile Parser PARSER;

   private Belrenia$Metadata() {
   }

   public boolean hasMimeType() {
      return (this.bitField0_ & 1) != 0;
   }

   public String getMimeType() {
      return this.mimeType_;
   }

   public ByteString getMimeTypeBytes() {
      return ByteString.copyFromUtf8(this.mimeType_);
   }

   private void setMimeType(String value) {
      value.getClass();
      this.bitField0_ |= 1;
      this.mimeType_ = value;
   }

   private void setMimeTypeBytes(ByteString value) {
      this.mimeType_ = value.toStringUtf8();
      this.bitField0_ |= 1;
   }

   private void clearMimeType() {
      this.bitField0_ &= -2;
      this.mimeType_ = getDefaultInstance().getMimeType();
   }

   public static Belrenia$Metadata parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static Belrenia$Metadata parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static Belrenia$Metadata parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static Belrenia$Metadata parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
   }

   public static Belrenia$Metadata parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static Belrenia$Metadata parseFrom(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
   }

   public static Belrenia$Metadata parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static Belrenia$Metadata parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static Belrenia$Metadata parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static Belrenia$Metadata parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static Belrenia$Metadata parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Belrenia$Metadata parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (Belrenia$Metadata)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static MetadataBuilder newBuilder() {
      return (MetadataBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static MetadataBuilder newBuilder(Belrenia$Metadata prototype) {
      return (MetadataBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new Belrenia$Metadata();
      case NEW_BUILDER:
         return new MetadataBuilder();
      case BUILD_MESSAGE_INFO:
         // Field names and the encoded schema read by the protobuf runtime
         Object[] objects = new Object[]{"bitField0_", "mimeType_"};
         String info = "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000";
         return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(Belrenia$Metadata.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static Belrenia$Metadata getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static Belrenia$Metadata defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      Belrenia$Metadata instance = new Belrenia$Metadata();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(Belrenia$Metadata.class, instance);
   }
}
