package swap.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import app.swap.BlockAvailability;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Protobuf message {@code SwapResponse}
 */
public final class Swap$SwapResponse extends
        GeneratedMessageLite<Swap$SwapResponse, SwapResponseBuilder> implements
        MessageLiteOrBuilder {
    private static volatile Parser<Swap$SwapResponse> PARSER;
    private static final Swap$SwapResponse DEFAULT_INSTANCE = new Swap$SwapResponse();
    private int bitField0_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Swap$SwapResponse.class, DEFAULT_INSTANCE);
    }

    private Swap$SwapResponse() {
        status_ = 0;
    }

    /**
     * Protobuf message {@code SwapResponse.Block}
     */
    public static final class Block extends
            GeneratedMessageLite<Block, BlockBuilder> implements
            MessageLiteOrBuilder {
        private static volatile Parser<Block> PARSER;
        private static final Block DEFAULT_INSTANCE = new Block();

        static {
            GeneratedMessageLite.registerDefaultInstance(Block.class, DEFAULT_INSTANCE);
        }

        private Block() {
            prefix_ = ByteString.EMPTY;
            data_ = ByteString.EMPTY;
        }

        public static final int PREFIX_FIELD_NUMBER = 1;
        private ByteString prefix_;

        /**
         * <code>bytes prefix = 1;</code>
         *
         * @return The prefix.
         */
        public ByteString getPrefix() {
            return prefix_;
        }

        /**
         * <code>bytes prefix = 1;</code>
         *
         * @param value The prefix to set.
         */
        private void setPrefix(ByteString value) {
            Objects.requireNonNull(value);

            prefix_ = value;
        }

        /**
         * <code>bytes prefix = 1;</code>
         */
        private void clearPrefix() {
            prefix_ = getDefaultInstance().getPrefix();
        }

        public static void setPrefixOf(Block instance, ByteString input) {
            instance.setPrefix(input);
        }

        public static final int DATA_FIELD_NUMBER = 2;
        private ByteString data_;

        /**
         * <code>bytes data = 2;</code>
         *
         * @return The data.
         */
        public ByteString getData() {
            return data_;
        }

        /**
         * <code>bytes data = 2;</code>
         *
         * @param value The data to set.
         */
        private void setData(ByteString value) {
            Objects.requireNonNull(value);

            data_ = value;
        }

        /**
         * <code>bytes data = 2;</code>
         */
        private void clearData() {
            data_ = getDefaultInstance().getData();
        }

        public static void setDataOf(Block instance, ByteString input) {
            instance.setData(input);
        }

        public static Block defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Block getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg0, final Object arg1) {
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case BUILD_MESSAGE_INFO: {
                    Object[] fieldNames = new Object[]{
                            "prefix_",
                            "data_",
                    };
                    String fieldTypes = "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\n\u0002\n";

                    return newMessageInfo(
                            DEFAULT_INSTANCE,
                            fieldTypes,
                            fieldNames
                    );
                }
                case NEW_MUTABLE_INSTANCE:
                    return new Block();
                case NEW_BUILDER: {
                    return new BlockBuilder();
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Lazily create the shared parser with double-checked locking
                    Parser<Block> parser = PARSER;
                    if (parser == null) {
                        synchronized (Block.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

        public static Parser<Block> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static BlockBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static BlockBuilder newBuilder(final Block request) {
            return DEFAULT_INSTANCE.createBuilder(request);
        }

        public static Block parseFrom(
                final byte[] inputBytes) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, inputBytes);
        }

        public static Block parseFrom(
                final byte[] inputBytes,
                final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, inputBytes, extReg);
        }

        public static Block parseFrom(final InputStream input) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Block parseFrom(
                final InputStream input,
                final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, input, extReg);
        }

        public static Block parseFrom(
                final CodedInputStream buf) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, buf);
        }

        public static Block parseFrom(
                final CodedInputStream buf,
                final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, buf, extReg);
        }

        public static Block parseFrom(final ByteString key) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, key);
        }

        public static Block parseFrom(
                final ByteString key,
                final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, key, extReg);
        }

        public static Block parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Block parseDelimitedFrom(
                final InputStream input,
                final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extReg);
        }

        public static Block parseFrom(final ByteBuffer buf) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, buf);
        }

        public static Block parseFrom(
                final ByteBuffer buf,
                final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, buf, extReg);
        }

    }

    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;

    /**
     * <code>status = 1;</code>
     *
     * @return The enum numeric value on the wire for status.
     */
    public int getStatusValue() {
        return status_;
    }

    /**
     * <code>status = 1;</code>
     *
     * @return The status.
     */
    public BlockAvailability getStatus() {
        int value = status_;
        BlockAvailability result = value == 0
                ? BlockAvailability.Have
                : value == 1 ? BlockAvailability.DontHave : null;
        return result == null ? BlockAvailability.UNRECOGNIZED : result;
    }

    /**
     * <code>status = 1;</code>
     *
     * @param value The enum numeric value on the wire for status to set.
     */
    private void setStatusValue(int value) {
        status_ = value;
    }

    /**
     * <code>status = 1;</code>
     *
     * @param value The status to set.
     */
    private void setStatus(BlockAvailability value) {
        status_ = value.getNumber();

    }

    /**
     * <code>status = 1;</code>
     */
    private void clearStatus() {
        status_ = 0;
    }

    public static void setStatusOf(Swap$SwapResponse instance, BlockAvailability input) {
        instance.setStatus(input);
    }

    public static final int BLOCK_FIELD_NUMBER = 2;
    private Block block_;

    /**
     * <code>optional Block block = 2;</code>
     *
     * @return Whether the block field is set.
     */
    public boolean hasBlock() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional Block block = 2;</code>
     *
     * @return The block.
     */
    public Block getBlock() {
        return block_ == null ? Block.getDefaultInstance() : block_;
    }

    /**
     * <code>optional Block block = 2;</code>
     *
     * @param value The block to set.
     */
    private void setBlock(Block value) {
        Objects.requireNonNull(value);

        block_ = value;
        bitField0_ |= 0x00000001;
    }

    /**
     * <code>optional Block block = 2;</code>
     */
    private void clearBlock() {
        block_ = null;
        bitField0_ &= ~0x00000001;
    }

    /**
     * <code>optional Block block = 2;</code>
     */
    private void mergeBlock(final Block value) {
        Objects.requireNonNull(value);

        if (block_ != null && block_ != Block.getDefaultInstance()) {
            block_ = (Block) Block.newBuilder(block_).mergeFrom(value).buildPartial();
        } else {
            block_ = value;
        }

        bitField0_ |= 0x00000001;
    }

    public static void setBlockOf(Swap$SwapResponse instance, Block input) {
        instance.setBlock(input);
    }

    public static Swap$SwapResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Swap$SwapResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg0, final Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO: {
                Object[] fieldNames = new Object[]{
                        "bitField0_",
                        "status_",
                        "block_",
                };
                String fieldTypes = "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\f\u0002\u1009\0";

                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        fieldTypes,
                        fieldNames
                );
            }
            case NEW_MUTABLE_INSTANCE:
                return new Swap$SwapResponse();
            case NEW_BUILDER: {
                return new SwapResponseBuilder();
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily create the shared parser with double-checked locking
                Parser<Swap$SwapResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (Swap$SwapResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static Parser<Swap$SwapResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SwapResponseBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static SwapResponseBuilder newBuilder(final Swap$SwapResponse request) {
        return DEFAULT_INSTANCE.createBuilder(request);
    }

    public static Swap$SwapResponse parseFrom(
            final byte[] inputBytes) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputBytes);
    }

    public static Swap$SwapResponse parseFrom(
            final byte[] inputBytes,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputBytes, extReg);
    }

    public static Swap$SwapResponse parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Swap$SwapResponse parseFrom(
            final InputStream input,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extReg);
    }

    public static Swap$SwapResponse parseFrom(
            final CodedInputStream buf) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, buf);
    }

    public static Swap$SwapResponse parseFrom(
            final CodedInputStream buf,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, buf, extReg);
    }

    public static Swap$SwapResponse parseFrom(final ByteString key) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, key);
    }

    public static Swap$SwapResponse parseFrom(
            final ByteString key,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, key, extReg);
    }

    public static Swap$SwapResponse parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Swap$SwapResponse parseDelimitedFrom(
            final InputStream input,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extReg);
    }

    public static Swap$SwapResponse parseFrom(final ByteBuffer buf) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, buf);
    }

    public static Swap$SwapResponse parseFrom(
            final ByteBuffer buf,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, buf, extReg);
    }

}
