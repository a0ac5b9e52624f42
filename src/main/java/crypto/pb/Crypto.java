package crypto.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import app.crypto.KeyType;
import app.crypto.KeyTypeVerifier;
import app.crypto.PrivateKeyBuilder;
import app.crypto.PublicKeyBuilder;

/**
 * The peer-identity key messages (proto2): PublicKey and PrivateKey, each a required key type
 * (1) and the required key bytes (2).
 */
public final class Crypto {
    private Crypto() {
    }

    static final String INFO = "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1d0c\u0000\u0002\u150a\u0001";

    public static final class PublicKey extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final PublicKey DEFAULT_INSTANCE = new PublicKey();
        private static volatile Parser PARSER;
        private int bitField0_;
        private int type_;
        private ByteString data_ = ByteString.EMPTY;
        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(PublicKey.class, DEFAULT_INSTANCE);
        }

        public KeyType getType() {
            KeyType type = KeyType.forNumber(type_);
            return type == null ? KeyType.RSA : type;
        }

        public ByteString getData() {
            return data_;
        }

        public static void assign(PublicKey key, KeyType type, ByteString data) {
            key.type_ = type.number;
            key.data_ = data;
            key.bitField0_ |= 3;
        }

        public static PublicKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static PublicKeyBuilder newBuilder() {
            return (PublicKeyBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static PublicKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PublicKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PublicKey();
                case NEW_BUILDER:
                    return new PublicKeyBuilder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, INFO, new Object[]{"bitField0_", "type_", KeyTypeVerifier.INSTANCE, "data_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (PublicKey.class) {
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
    }

    public static final class PrivateKey extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final PrivateKey DEFAULT_INSTANCE = new PrivateKey();
        private static volatile Parser PARSER;
        private int bitField0_;
        private int type_;
        private ByteString data_ = ByteString.EMPTY;
        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(PrivateKey.class, DEFAULT_INSTANCE);
        }

        public KeyType getType() {
            KeyType type = KeyType.forNumber(type_);
            return type == null ? KeyType.RSA : type;
        }

        public ByteString getData() {
            return data_;
        }

        public static void assign(PrivateKey key, KeyType type, ByteString data) {
            key.type_ = type.number;
            key.data_ = data;
            key.bitField0_ |= 3;
        }

        public static PrivateKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static PrivateKeyBuilder newBuilder() {
            return (PrivateKeyBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static PrivateKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PrivateKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PrivateKey();
                case NEW_BUILDER:
                    return new PrivateKeyBuilder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, INFO, new Object[]{"bitField0_", "type_", KeyTypeVerifier.INSTANCE, "data_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (PrivateKey.class) {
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
    }
}
