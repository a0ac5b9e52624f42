package brinevik.pb;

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

import messagetypes.BlockOrBuilder;
import messagetypes.BlockPresenceOrBuilder;
import messagetypes.BlockPresenceType;

public final class MessageOuterClass$Message extends
  GeneratedMessageLite<MessageOuterClass$Message, MessageBuilder> implements
    MessageLiteOrBuilder {
  private MessageOuterClass$Message() {
    blocks_ = emptyProtobufList();
    payload_ = emptyProtobufList();
    blockPresences_ = emptyProtobufList();
  }
  private static volatile Parser PARSER;
  private int bitField0_;

  public static final class Wantlist extends
      GeneratedMessageLite<Wantlist, WantlistBuilder> implements
      MessageLiteOrBuilder {
    private Wantlist() {
      entries_ = emptyProtobufList();
    }
    private static volatile Parser PARSER;

    public static final class Entry extends
        GeneratedMessageLite<Entry, EntryBuilder> implements
        EntryOrBuilder {
      private Entry() {
        block_ = ByteString.EMPTY;
        wantType_ = 0;
      }
      private static volatile Parser PARSER;

      public static final int BLOCK_FIELD_NUMBER = 1;
      private ByteString block_;
      @Override
      public ByteString getBlock() {
        return block_;
      }
      private void setBlock(ByteString value) {
        value.getClass();

        block_ = value;
      }
      private void clearBlock() {

        block_ = getDefaultInstance().getBlock();
      }

      public static final int PRIORITY_FIELD_NUMBER = 2;
      private int priority_;
      @Override
      public int getPriority() {
        return priority_;
      }
      private void setPriority(int value) {

        priority_ = value;
      }
      private void clearPriority() {

        priority_ = 0;
      }

      public static final int CANCEL_FIELD_NUMBER = 3;
      private boolean cancel_;
      @Override
      public boolean getCancel() {
        return cancel_;
      }
      private void setCancel(boolean value) {

        cancel_ = value;
      }
      private void clearCancel() {

        cancel_ = false;
      }

      public static final int WANTTYPE_FIELD_NUMBER = 4;
      private int wantType_;
      @Override
      public int getWantTypeValue() {
        return wantType_;
      }
      /**
       * Maps the wire value to a want type; values other than 0 and 1 give UNRECOGNIZED.
       */
      @Override
      public WantType getWantType() {
        WantType result;
        if (wantType_ != 0) {
          if (wantType_ != 1) {
            result = null;
          } else {
            result = WantType.Have;
          }
        } else {
          result = WantType.Block;
        }
        return result == null ? WantType.UNRECOGNIZED : result;
      }
      private void setWantTypeValue(int value) {
          wantType_ = value;
      }
      private void setWantType(WantType value) {
        wantType_ = value.getNumber();

      }
      private void clearWantType() {

        wantType_ = 0;
      }

      public static final int SENDDONTHAVE_FIELD_NUMBER = 5;
      private boolean sendDontHave_;
      @Override
      public boolean getSendDontHave() {
        return sendDontHave_;
      }
      private void setSendDontHave(boolean value) {

        sendDontHave_ = value;
      }
      private void clearSendDontHave() {

        sendDontHave_ = false;
      }

      public static Entry parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Entry parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Entry parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Entry parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Entry parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Entry parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Entry parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static Entry parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Entry parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Entry parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Entry parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static Entry parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static EntryBuilder newBuilder() {
        return (EntryBuilder) DEFAULT_INSTANCE.createBuilder();
      }
      public static EntryBuilder newBuilder(Entry prototype) {
        return (EntryBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static void assignBlock(Entry entry, ByteString value) {
        entry.setBlock(value);
      }

      public static void markNotCancelled(Entry entry) {
        entry.setCancel(false);
      }

      public static void setDefaultPriority(Entry entry) {
        entry.setPriority(1);
      }

      public static void disableSendDontHave(Entry entry) {
        entry.setSendDontHave(false);
      }

      public static void assignWantType(Entry entry, WantType value) {
        entry.setWantType(value);
      }

      // Dispatches the runtime operations by their ordinal.
      @Override
      public final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
          case SET_MEMOIZED_IS_INITIALIZED:
            return null;
          case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "block_",
              "priority_",
              "cancel_",
              "wantType_",
              "sendDontHave_",
            };
            String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\n\u0002"
                + "\u0004\u0003\u0007\u0004\f\u0005\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case NEW_MUTABLE_INSTANCE:
            return new Entry();
          case NEW_BUILDER:
            return new EntryBuilder();
          case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
          case GET_PARSER: {
            Parser parser = PARSER;
            if (parser == null) {
              synchronized (Entry.class) {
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
          default:
            throw new UnsupportedOperationException();
        }
      }

      public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      private static final Entry DEFAULT_INSTANCE = new Entry();
      static {
        Entry.registerDefaultInstance(Entry.class, DEFAULT_INSTANCE);
      }

      public static Entry getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static Entry defaultInstance() {
        return DEFAULT_INSTANCE;
      }

    }

    public static final int ENTRIES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Entry> entries_;
    public List<Entry> getEntriesList() {
      return entries_;
    }
    public List<? extends EntryOrBuilder>
        getEntriesOrBuilderList() {
      return entries_;
    }
    public int getEntriesCount() {
      return entries_.size();
    }
    public Entry getEntries(int index) {
      return entries_.get(index);
    }
    public EntryOrBuilder getEntriesOrBuilder(
        int index) {
      return entries_.get(index);
    }
    private void ensureEntriesIsMutable() {
      Internal.ProtobufList<Entry> tmp = entries_;
      if (!tmp.isModifiable()) {
        entries_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setEntries(
        int index, Entry value) {
      value.getClass();
  ensureEntriesIsMutable();
      entries_.set(index, value);
    }
    private void addEntries(Entry value) {
      value.getClass();
  ensureEntriesIsMutable();
      entries_.add(value);
    }
    private void addEntries(
        int index, Entry value) {
      value.getClass();
  ensureEntriesIsMutable();
      entries_.add(index, value);
    }
    private void addAllEntries(
        Iterable<? extends Entry> values) {
      ensureEntriesIsMutable();
      AbstractMessageLite.addAll(
          values, entries_);
    }
    private void clearEntries() {
      entries_ = emptyProtobufList();
    }
    private void removeEntries(int index) {
      ensureEntriesIsMutable();
      entries_.remove(index);
    }

    public static final int FULL_FIELD_NUMBER = 2;
    private boolean full_;
    public boolean getFull() {
      return full_;
    }
    private void setFull(boolean value) {

      full_ = value;
    }
    private void clearFull() {

      full_ = false;
    }

    public static Wantlist parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Wantlist parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Wantlist parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Wantlist parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Wantlist parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Wantlist parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Wantlist parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Wantlist parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Wantlist parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Wantlist parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Wantlist parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Wantlist parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WantlistBuilder newBuilder() {
      return (WantlistBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static WantlistBuilder newBuilder(Wantlist prototype) {
      return (WantlistBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static void appendEntry(Wantlist wantlist, Entry entry) {
      wantlist.addEntries(entry);
    }

    public static void markFull(Wantlist wantlist) {
      wantlist.setFull(true);
    }

    // Dispatches the runtime operations by their ordinal.
    @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "entries_",
              Entry.class,
              "full_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002"
                + "\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new Wantlist();
        }
        case NEW_BUILDER: {
          return new WantlistBuilder();
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser parser = PARSER;
          if (parser == null) {
            synchronized (Wantlist.class) {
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
      default:
        throw new UnsupportedOperationException();
      }
    }

    public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private static final Wantlist DEFAULT_INSTANCE = new Wantlist();
    static {
      Wantlist.registerDefaultInstance(Wantlist.class, DEFAULT_INSTANCE);
    }

    public static Wantlist getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Wantlist defaultInstance() {
      return DEFAULT_INSTANCE;
    }

  }
  public static final class Block extends
      GeneratedMessageLite<Block, BlockBuilder> implements
      BlockOrBuilder {
    private Block() {
      prefix_ = ByteString.EMPTY;
      data_ = ByteString.EMPTY;
    }
    private static volatile Parser PARSER;
    public static final int PREFIX_FIELD_NUMBER = 1;
    private ByteString prefix_;
    @Override
    public ByteString getPrefix() {
      return prefix_;
    }
    private void setPrefix(ByteString value) {
      value.getClass();

      prefix_ = value;
    }
    private void clearPrefix() {

      prefix_ = getDefaultInstance().getPrefix();
    }

    public static final int DATA_FIELD_NUMBER = 2;
    private ByteString data_;
    @Override
    public ByteString getData() {
      return data_;
    }
    private void setData(ByteString value) {
      value.getClass();

      data_ = value;
    }
    private void clearData() {

      data_ = getDefaultInstance().getData();
    }

    public static Block parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Block parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Block parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Block parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Block parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Block parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Block parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Block parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Block parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Block parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Block parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Block parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BlockBuilder newBuilder() {
      return (BlockBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static BlockBuilder newBuilder(Block prototype) {
      return (BlockBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static void assignData(Block block, ByteString value) {
      block.setData(value);
    }

    public static void assignPrefix(Block block, ByteString value) {
      block.setPrefix(value);
    }

    // Dispatches the runtime operations by their ordinal.
    @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "prefix_",
              "data_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new Block();
        }
        case NEW_BUILDER: {
          return new BlockBuilder();
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser parser = PARSER;
          if (parser == null) {
            synchronized (Block.class) {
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
      default:
        throw new UnsupportedOperationException();
      }
    }

    public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private static final Block DEFAULT_INSTANCE = new Block();
    static {
      Block.registerDefaultInstance(Block.class, DEFAULT_INSTANCE);
    }

    public static Block getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Block defaultInstance() {
      return DEFAULT_INSTANCE;
    }

  }
  public static final class BlockPresence extends
      GeneratedMessageLite<BlockPresence, BlockPresenceBuilder> implements
      BlockPresenceOrBuilder {
    private BlockPresence() {
      cid_ = ByteString.EMPTY;
      type_ = 0;
    }
    private static volatile Parser PARSER;
    public static final int CID_FIELD_NUMBER = 1;
    private ByteString cid_;
    @Override
    public ByteString getCid() {
      return cid_;
    }
    private void setCid(ByteString value) {
      value.getClass();

      cid_ = value;
    }
    private void clearCid() {

      cid_ = getDefaultInstance().getCid();
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    @Override
    public int getTypeValue() {
      return type_;
    }
    private void setTypeValue(int value) {
        type_ = value;
    }
    /**
     * Maps the wire value to a presence type; values other than 0 and 1 give UNRECOGNIZED.
     */
    @Override
    public BlockPresenceType getType() {
      BlockPresenceType result;
      if (type_ != 0) {
        if (type_ != 1) {
          result = null;
        } else {
          result = BlockPresenceType.DontHave;
        }
      } else {
        result = BlockPresenceType.Have;
      }
      return result == null ? BlockPresenceType.UNRECOGNIZED : result;
    }
    private void setType(BlockPresenceType value) {
      type_ = value.getNumber();

    }
    private void clearType() {

      type_ = 0;
    }

    public static BlockPresence parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BlockPresence parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BlockPresence parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BlockPresence parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BlockPresence parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BlockPresence parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BlockPresence parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BlockPresence parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BlockPresence parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BlockPresence parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BlockPresence parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BlockPresence parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BlockPresenceBuilder newBuilder() {
      return (BlockPresenceBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static BlockPresenceBuilder newBuilder(BlockPresence prototype) {
      return (BlockPresenceBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static void assignCid(BlockPresence presence, ByteString value) {
      presence.setCid(value);
    }

    public static void assignType(BlockPresence presence, BlockPresenceType value) {
      presence.setType(value);
    }

    // Dispatches the runtime operations by their ordinal.
    @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "cid_",
              "type_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002"
                + "\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new BlockPresence();
        }
        case NEW_BUILDER: {
          return new BlockPresenceBuilder();
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser parser = PARSER;
          if (parser == null) {
            synchronized (BlockPresence.class) {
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
      default:
        throw new UnsupportedOperationException();
      }
    }

    public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private static final BlockPresence DEFAULT_INSTANCE = new BlockPresence();
    static {
      BlockPresence.registerDefaultInstance(BlockPresence.class, DEFAULT_INSTANCE);
    }

    public static BlockPresence getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static BlockPresence defaultInstance() {
      return DEFAULT_INSTANCE;
    }

  }
  public static final int WANTLIST_FIELD_NUMBER = 1;
  private Wantlist wantlist_;
  public boolean hasWantlist() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  public Wantlist getWantlist() {
    return wantlist_ == null ? Wantlist.getDefaultInstance() : wantlist_;
  }
  private void setWantlist(Wantlist value) {
    value.getClass();
  wantlist_ = value;
  bitField0_ |= 0x00000001;
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeWantlist(Wantlist value) {
    value.getClass();
  if (wantlist_ != null &&
      wantlist_ != Wantlist.getDefaultInstance()) {
    GeneratedMessageLite.Builder builder = Wantlist.newBuilder(wantlist_);
    builder.mergeFrom(value);
    wantlist_ = (Wantlist) builder.buildPartial();
  } else {
    wantlist_ = value;
  }
  bitField0_ |= 0x00000001;
  }
  private void clearWantlist() {  wantlist_ = null;
  bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int BLOCKS_FIELD_NUMBER = 2;
  private Internal.ProtobufList<ByteString> blocks_;
  public List<ByteString>
      getBlocksList() {
    return blocks_;
  }
  public int getBlocksCount() {
    return blocks_.size();
  }
  public ByteString getBlocks(int index) {
    return blocks_.get(index);
  }
  private void ensureBlocksIsMutable() {
    Internal.ProtobufList<ByteString> tmp = blocks_;
    if (!tmp.isModifiable()) {
      blocks_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setBlocks(
      int index, ByteString value) {
    value.getClass();
  ensureBlocksIsMutable();
    blocks_.set(index, value);
  }
  private void addBlocks(ByteString value) {
    value.getClass();
  ensureBlocksIsMutable();
    blocks_.add(value);
  }
  private void addAllBlocks(
      Iterable<? extends ByteString> values) {
    ensureBlocksIsMutable();
    AbstractMessageLite.addAll(
        values, blocks_);
  }
  private void clearBlocks() {
    blocks_ = emptyProtobufList();
  }

  public static final int PAYLOAD_FIELD_NUMBER = 3;
  private Internal.ProtobufList<Block> payload_;
  public List<Block> getPayloadList() {
    return payload_;
  }
  public List<? extends BlockOrBuilder>
      getPayloadOrBuilderList() {
    return payload_;
  }
  public int getPayloadCount() {
    return payload_.size();
  }
  public Block getPayload(int index) {
    return payload_.get(index);
  }
  public BlockOrBuilder getPayloadOrBuilder(
      int index) {
    return payload_.get(index);
  }
  private void ensurePayloadIsMutable() {
    Internal.ProtobufList<Block> tmp = payload_;
    if (!tmp.isModifiable()) {
      payload_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setPayload(
      int index, Block value) {
    value.getClass();
  ensurePayloadIsMutable();
    payload_.set(index, value);
  }
  private void addPayload(Block value) {
    value.getClass();
  ensurePayloadIsMutable();
    payload_.add(value);
  }
  private void addPayload(
      int index, Block value) {
    value.getClass();
  ensurePayloadIsMutable();
    payload_.add(index, value);
  }
  private void addAllPayload(
      Iterable<? extends Block> values) {
    ensurePayloadIsMutable();
    AbstractMessageLite.addAll(
        values, payload_);
  }
  private void clearPayload() {
    payload_ = emptyProtobufList();
  }
  private void removePayload(int index) {
    ensurePayloadIsMutable();
    payload_.remove(index);
  }

  public static final int BLOCKPRESENCES_FIELD_NUMBER = 4;
  private Internal.ProtobufList<BlockPresence> blockPresences_;
  public List<BlockPresence> getBlockPresencesList() {
    return blockPresences_;
  }
  public List<? extends BlockPresenceOrBuilder>
      getBlockPresencesOrBuilderList() {
    return blockPresences_;
  }
  public int getBlockPresencesCount() {
    return blockPresences_.size();
  }
  public BlockPresence getBlockPresences(int index) {
    return blockPresences_.get(index);
  }
  public BlockPresenceOrBuilder getBlockPresencesOrBuilder(
      int index) {
    return blockPresences_.get(index);
  }
  private void ensureBlockPresencesIsMutable() {
    Internal.ProtobufList<BlockPresence> tmp = blockPresences_;
    if (!tmp.isModifiable()) {
      blockPresences_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setBlockPresences(
      int index, BlockPresence value) {
    value.getClass();
  ensureBlockPresencesIsMutable();
    blockPresences_.set(index, value);
  }
  private void addBlockPresences(BlockPresence value) {
    value.getClass();
  ensureBlockPresencesIsMutable();
    blockPresences_.add(value);
  }
  private void addBlockPresences(
      int index, BlockPresence value) {
    value.getClass();
  ensureBlockPresencesIsMutable();
    blockPresences_.add(index, value);
  }
  private void addAllBlockPresences(
      Iterable<? extends BlockPresence> values) {
    ensureBlockPresencesIsMutable();
    AbstractMessageLite.addAll(
        values, blockPresences_);
  }
  private void clearBlockPresences() {
    blockPresences_ = emptyProtobufList();
  }
  private void removeBlockPresences(int index) {
    ensureBlockPresencesIsMutable();
    blockPresences_.remove(index);
  }

  public static final int PENDINGBYTES_FIELD_NUMBER = 5;
  private int pendingBytes_;
  public int getPendingBytes() {
    return pendingBytes_;
  }
  private void setPendingBytes(int value) {

    pendingBytes_ = value;
  }
  private void clearPendingBytes() {

    pendingBytes_ = 0;
  }

  public static MessageOuterClass$Message parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MessageOuterClass$Message parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MessageOuterClass$Message parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MessageOuterClass$Message parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MessageOuterClass$Message parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static MessageOuterClass$Message parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MessageOuterClass$Message parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static MessageOuterClass$Message parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MessageOuterClass$Message parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MessageOuterClass$Message parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MessageOuterClass$Message parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static MessageOuterClass$Message parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static MessageBuilder newBuilder() {
    return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static MessageBuilder newBuilder(MessageOuterClass$Message prototype) {
    return (MessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static void appendBlockPresence(MessageOuterClass$Message message, BlockPresence presence) {
    message.addBlockPresences(presence);
  }

  public static void appendPayload(MessageOuterClass$Message message, Block block) {
    message.addPayload(block);
  }

  public static void resetPendingBytes(MessageOuterClass$Message message) {
    message.setPendingBytes(0);
  }

  public static void assignWantlist(MessageOuterClass$Message message, Wantlist wantlist) {
    message.setWantlist(wantlist);
  }

  // Dispatches the runtime operations by their ordinal.
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "wantlist_",
            "blocks_",
            "payload_",
            Block.class,
            "blockPresences_",
            BlockPresence.class,
            "pendingBytes_",
          };
          String info =
              "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0003\u0000\u0001\u1009\u0000"
              + "\u0002\u001c\u0003\u001b\u0004\u001b\u0005\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        return new MessageOuterClass$Message();
      }
      case NEW_BUILDER: {
        return new MessageBuilder();
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (MessageOuterClass$Message.class) {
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
    default:
      throw new UnsupportedOperationException();
    }
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private static final MessageOuterClass$Message DEFAULT_INSTANCE = new MessageOuterClass$Message();
  static {
    MessageOuterClass$Message.registerDefaultInstance(MessageOuterClass$Message.class, DEFAULT_INSTANCE);
  }

  public static MessageOuterClass$Message getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static MessageOuterClass$Message defaultInstance() {
    return DEFAULT_INSTANCE;
  }

}
