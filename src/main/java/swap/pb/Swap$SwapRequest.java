package swap.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import app.swap.SwapRequestBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Protobuf message {@code SwapRequest}
 */
public final class Swap$SwapRequest extends
        GeneratedMessageLite<Swap$SwapRequest, SwapRequestBuilder> implements
        MessageLiteOrBuilder {
    private static volatile Parser<Swap$SwapRequest> PARSER;
    private static final Swap$SwapRequest DEFAULT_INSTANCE = new Swap$SwapRequest();

    static {
        GeneratedMessageLite.registerDefaultInstance(Swap$SwapRequest.class, DEFAULT_INSTANCE);
    }

    private Swap$SwapRequest() {
        block_ = ByteString.EMPTY;
    }

    public static final int BLOCK_FIELD_NUMBER = 1;
    private ByteString block_;

    /**
     * <code>bytes block = 1;</code>
     *
     * @return The block.
     */
    public ByteString getBlock() {
        return block_;
    }

    /**
     * <code>bytes block = 1;</code>
     *
     * @param value The block to set.
     */
    private void setBlock(ByteString value) {
        Objects.requireNonNull(value);

        block_ = value;
    }

    /**
     * <code>bytes block = 1;</code>
     */
    private void clearBlock() {
        block_ = getDefaultInstance().getBlock();
    }

    public static void setBlockOf(Swap$SwapRequest instance, ByteString input) {
        instance.setBlock(input);
    }

    public static Swap$SwapRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Swap$SwapRequest getDefaultInstance() {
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
                        "block_",
                };
                String fieldTypes = "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\n";

                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        fieldTypes,
                        fieldNames
                );
            }
            case NEW_MUTABLE_INSTANCE:
                return new Swap$SwapRequest();
            case NEW_BUILDER: {
                return new SwapRequestBuilder();
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily create the shared parser with double-checked locking
                Parser<Swap$SwapRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (Swap$SwapRequest.class) {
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

    public static Parser<Swap$SwapRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SwapRequestBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static SwapRequestBuilder newBuilder(final Swap$SwapRequest request) {
        return DEFAULT_INSTANCE.createBuilder(request);
    }

    public static Swap$SwapRequest parseFrom(
            final byte[] inputBytes) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputBytes);
    }

    public static Swap$SwapRequest parseFrom(
            final byte[] inputBytes,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputBytes, extReg);
    }

    public static Swap$SwapRequest parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Swap$SwapRequest parseFrom(
            final InputStream input,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extReg);
    }

    public static Swap$SwapRequest parseFrom(
            final CodedInputStream buf) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, buf);
    }

    public static Swap$SwapRequest parseFrom(
            final CodedInputStream buf,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, buf, extReg);
    }

    public static Swap$SwapRequest parseFrom(final ByteString key) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, key);
    }

    public static Swap$SwapRequest parseFrom(
            final ByteString key,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, key, extReg);
    }

    public static Swap$SwapRequest parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Swap$SwapRequest parseDelimitedFrom(
            final InputStream input,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extReg);
    }

    public static Swap$SwapRequest parseFrom(final ByteBuffer buf) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, buf);
    }

    public static Swap$SwapRequest parseFrom(
            final ByteBuffer buf,
            final ExtensionRegistryLite extReg) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, buf, extReg);
    }

}
