package dht.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import dhttypes.Connectedness;
import dhttypes.MessageType;
import app.proto.PeerOrBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;

import record.pb.RecordOuterClass$Record;

public final class Dht$Message extends
    com.google.protobuf.GeneratedMessageLite<
        Dht$Message, MessageBuilder> implements
    MessageLiteOrBuilder {
  private Dht$Message() {
    key_ = ByteString.EMPTY;
    closerPeers_ =
        emptyProtobufList();
    providerPeers_ =
        emptyProtobufList();
  }

  public static final class Peer extends
      com.google.protobuf.GeneratedMessageLite<
          Peer, PeerBuilder> implements
      PeerOrBuilder {
    private Peer() {
      id_ = ByteString.EMPTY;
      addrs_ = emptyProtobufList();
    }
    public static final int ID_FIELD_NUMBER = 1;
    private ByteString id_;
    public ByteString getId() {
      return id_;
    }
    private void setId(
        ByteString value) {
      value.getClass();
  
      id_ = value;
    }
    private void clearId() {
  
      id_ = getDefaultInstance().getId();
    }

    public static final int ADDRS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<
        ByteString> addrs_;
    public java.util.List<ByteString>
    getAddrsList() {
      return addrs_;
    }
    public int getAddrsCount() {
      return addrs_.size();
    }
    public ByteString getAddrs(int index) {
      return addrs_.get(index);
    }
    private void ensureAddrsIsMutable() {
      Internal.ProtobufList<
          ByteString> tmp = addrs_;
      if (!tmp.isModifiable()) {
        addrs_ = GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    private void setAddrs(
        int index, ByteString value) {
      value.getClass();
      ensureAddrsIsMutable();
      addrs_.set(index, value);
    }
    private void addAddrs(ByteString value) {
      value.getClass();
      ensureAddrsIsMutable();
      addrs_.add(value);
    }
    private void addAllAddrs(
        java.lang.Iterable<? extends ByteString> values) {
      ensureAddrsIsMutable();
      AbstractMessageLite.addAll(values, addrs_);
    }
    private void clearAddrs() {
      addrs_ = emptyProtobufList();
    }

    public static final int CONNECTION_FIELD_NUMBER = 3;
    private int connection_;
    public int getConnectionValue() {
      return connection_;
    }
    public Connectedness getConnection() {
      Connectedness result;
      switch (connection_) {
        case 0:
          result = Connectedness.NOT_CONNECTED;
          break;
        case 1:
          result = Connectedness.CONNECTED;
          break;
        case 2:
          result = Connectedness.CAN_CONNECT;
          break;
        case 3:
          result = Connectedness.CANNOT_CONNECT;
          break;
        default:
          result = null;
          break;
      }
      return result == null ? Connectedness.UNRECOGNIZED : result;
    }
    private void setConnectionValue(int value) {
        connection_ = value;
    }
    private void setConnection(Connectedness value) {
      connection_ = value.getNumber();
      
    }
    private void clearConnection() {
      connection_ = 0;
    }
    

    public static Peer parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Peer parseFrom(
        ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Peer parseFrom(
        ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Peer parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Peer parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Peer parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Peer parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Peer parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Peer parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Peer parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Peer parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Peer parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PeerBuilder newBuilder() {
      return (PeerBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static PeerBuilder newBuilder(Peer prototype) {
      return (PeerBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Peer();
        }
        case NEW_BUILDER: {
          return new PeerBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
            "id_",
            "addrs_",
            "connection_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\n\u0002\u001c" +
              "\u0003\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Peer> parser = PARSER;
          if (parser == null) {
            synchronized (Peer.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final Peer DEFAULT_INSTANCE;
    static {
      Peer defaultInstance = new Peer();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Peer.class, defaultInstance);
    }

    public static Peer getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Peer defaultPeer() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Peer> PARSER;

    public static com.google.protobuf.Parser<Peer> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  public int getTypeValue() {
    return type_;
  }
  public MessageType getType() {
    MessageType result = MessageType.forNumber(type_);
    return result == null ? MessageType.UNRECOGNIZED : result;
  }
  private void setTypeValue(int value) {
      type_ = value;
  }
  private void setType(MessageType value) {
    type_ = value.getNumber();
    
  }
  private void clearType() {
    
    type_ = 0;
  }

  public static final int KEY_FIELD_NUMBER = 2;
  private ByteString key_;
  public ByteString getKey() {
    return key_;
  }
  private void setKey(
      ByteString value) {
    value.getClass();
  
    key_ = value;
  }
  private void clearKey() {
  
    key_ = getDefaultInstance().getKey();
  }

  public static final int RECORD_FIELD_NUMBER = 3;
  private RecordOuterClass$Record record_;
  public boolean hasRecord() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  public RecordOuterClass$Record getRecord() {
    return record_ == null ? RecordOuterClass$Record.getDefaultInstance() : record_;
  }
  private void setRecord(RecordOuterClass$Record value) {
    value.getClass();
    record_ = value;
    bitField0_ |= 0x00000001;
    }
  private void mergeRecord(RecordOuterClass$Record value) {
    value.getClass();
    if (record_ != null &&
        record_ != RecordOuterClass$Record.getDefaultInstance()) {
      GeneratedMessageLite.Builder builder = RecordOuterClass$Record.newBuilder(record_);
      builder.mergeFrom(value);
      record_ = (RecordOuterClass$Record) builder.buildPartial();
    } else {
      record_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearRecord() {  record_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int CLOSERPEERS_FIELD_NUMBER = 8;
  private Internal.ProtobufList<
      Dht$Message.Peer> closerPeers_;
  public java.util.List<Dht$Message.Peer> getCloserPeersList() {
    return closerPeers_;
  }
  public java.util.List<? extends PeerOrBuilder>
      getCloserPeersOrBuilderList() {
    return closerPeers_;
  }
  public int getCloserPeersCount() {
    return closerPeers_.size();
  }
  public Dht$Message.Peer getCloserPeers(int index) {
    return closerPeers_.get(index);
  }
  public PeerOrBuilder getCloserPeersOrBuilder(
      int index) {
    return closerPeers_.get(index);
  }
  private void ensureCloserPeersIsMutable() {
    Internal.ProtobufList<
        Dht$Message.Peer> tmp = closerPeers_;
    if (!tmp.isModifiable()) {
      closerPeers_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void setCloserPeers(
      int index, Dht$Message.Peer value) {
    value.getClass();
    ensureCloserPeersIsMutable();
    closerPeers_.set(index, value);
  }
  private void addCloserPeers(Dht$Message.Peer value) {
    value.getClass();
    ensureCloserPeersIsMutable();
    closerPeers_.add(value);
  }
  private void addCloserPeers(
      int index, Dht$Message.Peer value) {
    value.getClass();
    ensureCloserPeersIsMutable();
    closerPeers_.add(index, value);
  }
  private void addAllCloserPeers(
      java.lang.Iterable<? extends Dht$Message.Peer> values) {
    ensureCloserPeersIsMutable();
    AbstractMessageLite.addAll(
        values, closerPeers_);
  }
  private void clearCloserPeers() {
    closerPeers_ = emptyProtobufList();
  }
  private void removeCloserPeers(int index) {
    ensureCloserPeersIsMutable();
    closerPeers_.remove(index);
  }

  public static final int PROVIDERPEERS_FIELD_NUMBER = 9;
  private Internal.ProtobufList<
      Dht$Message.Peer> providerPeers_;
  public java.util.List<Dht$Message.Peer> getProviderPeersList() {
    return providerPeers_;
  }
  public java.util.List<? extends PeerOrBuilder>
      getProviderPeersOrBuilderList() {
    return providerPeers_;
  }
  public int getProviderPeersCount() {
    return providerPeers_.size();
  }
  public Dht$Message.Peer getProviderPeers(int index) {
    return providerPeers_.get(index);
  }
  public PeerOrBuilder getProviderPeersOrBuilder(
      int index) {
    return providerPeers_.get(index);
  }
  private void ensureProviderPeersIsMutable() {
    Internal.ProtobufList<
        Dht$Message.Peer> tmp = providerPeers_;
    if (!tmp.isModifiable()) {
      providerPeers_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void setProviderPeers(
      int index, Dht$Message.Peer value) {
    value.getClass();
    ensureProviderPeersIsMutable();
    providerPeers_.set(index, value);
  }
  private void addProviderPeers(Dht$Message.Peer value) {
    value.getClass();
    ensureProviderPeersIsMutable();
    providerPeers_.add(value);
  }
  private void addProviderPeers(
      int index, Dht$Message.Peer value) {
    value.getClass();
    ensureProviderPeersIsMutable();
    providerPeers_.add(index, value);
  }
  private void addAllProviderPeers(
      java.lang.Iterable<? extends Dht$Message.Peer> values) {
    ensureProviderPeersIsMutable();
    AbstractMessageLite.addAll(
        values, providerPeers_);
  }
  private void clearProviderPeers() {
    providerPeers_ = emptyProtobufList();
  }
  private void removeProviderPeers(int index) {
    ensureProviderPeersIsMutable();
    providerPeers_.remove(index);
  }

  public static final int CLUSTERLEVELRAW_FIELD_NUMBER = 10;
  private int clusterLevelRaw_;
  public int getClusterLevelRaw() {
    return clusterLevelRaw_;
  }
  private void setClusterLevelRaw(int value) {
    
    clusterLevelRaw_ = value;
  }
  private void clearClusterLevelRaw() {
    
    clusterLevelRaw_ = 0;
  }

  // Static entry points to the private setters.
  public static void resetClusterLevelRaw(Dht$Message message) {
    message.setClusterLevelRaw(0);
  }

  public static void assignKey(Dht$Message message, ByteString key) {
    message.setKey(key);
  }

  public static void assignType(Dht$Message message, MessageType type) {
    message.setType(type);
  }

  public static Dht$Message parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Dht$Message parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Dht$Message parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Dht$Message parseFrom(
          ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Dht$Message parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Dht$Message parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Dht$Message parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Dht$Message parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Dht$Message parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Dht$Message parseFrom(
          CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Dht$Message parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Dht$Message parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static MessageBuilder newBuilder() {
    return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static MessageBuilder newBuilder(Dht$Message prototype) {
    return (MessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Dht$Message();
      }
      case NEW_BUILDER: {
        return new MessageBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
          "bitField0_",
          "type_",
          "key_",
          "record_",
          "closerPeers_",
          Peer.class,
          "providerPeers_",
          Peer.class,
          "clusterLevelRaw_",
        };
        java.lang.String info =
            "\u0000\u0006\u0000\u0001\u0001\n\u0006\u0000\u0002\u0000\u0001\f\u0002\n\u0003\u1009" +
            "\u0000\b\u001b\t\u001b\n\u0004";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Dht$Message> parser = PARSER;
        if (parser == null) {
          synchronized (Dht$Message.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private int bitField0_;
  private static final Dht$Message DEFAULT_INSTANCE;
  static {
    Dht$Message defaultInstance = new Dht$Message();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Dht$Message.class, defaultInstance);
  }

  public static Dht$Message getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Dht$Message defaultMessage() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Dht$Message> PARSER;

  public static com.google.protobuf.Parser<Dht$Message> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
