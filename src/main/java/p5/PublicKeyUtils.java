package p5;

import com.google.protobuf.ByteString;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HexFormat;

import app.crypto.KeyType;
import app.crypto.PublicKeyBuilder;
import crypto.pb.Crypto;
import elnedor.HashType;
import elnedor.Multihash;
import elnedor.PeerId;

/**
 * Public keys in the peer-identity format (Crypto.PublicKey: Ed25519 raw 32 bytes, RSA and ECDSA
 * as X.509 DER) and the peer id made from one.
 */
public final class PublicKeyUtils {
    private static final byte[] ED25519_X509_PREFIX = HexFormat.of().parseHex("302a300506032b6570032100");

    public static PublicKey unmarshalPublicKey(byte[] bytes) throws Exception {
        Crypto.PublicKey key = Crypto.PublicKey.parseFrom(bytes);
        byte[] data = key.getData().toByteArray();
        switch (key.getType()) {
            case Ed25519:
                byte[] encoded = Arrays.copyOf(ED25519_X509_PREFIX, ED25519_X509_PREFIX.length + data.length);
                System.arraycopy(data, 0, encoded, ED25519_X509_PREFIX.length, data.length);
                return KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(encoded));
            case RSA:
                return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(data));
            case ECDSA:
                return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(data));
            default:
                throw new UnsupportedOperationException("key type " + key.getType());
        }
    }

    public static Crypto.PublicKey marshalPublicKey(PublicKey key) {
        byte[] encoded = key.getEncoded();
        KeyType type;
        switch (key.getAlgorithm()) {
            case "Ed25519":
            case "EdDSA":
                type = KeyType.Ed25519;
                encoded = Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length);
                break;
            case "RSA":
                type = KeyType.RSA;
                break;
            case "EC":
                type = KeyType.ECDSA;
                break;
            default:
                throw new UnsupportedOperationException("key algorithm " + key.getAlgorithm());
        }
        PublicKeyBuilder builder = Crypto.PublicKey.newBuilder();
        builder.d();
        Crypto.PublicKey.assign((Crypto.PublicKey) builder.h, type, ByteString.copyFrom(encoded));
        return (Crypto.PublicKey) builder.b();
    }

    /**
     * The identity multihash of the marshalled key when it has at most 42 bytes, else its SHA-256
     * multihash.
     */
    public static PeerId toPeerId(PublicKey key) throws Exception {
        byte[] marshalled = marshalPublicKey(key).toByteArray();
        Multihash multihash = marshalled.length <= 42 ? Multihash.create(HashType.NONE, marshalled)
                : Multihash.create(HashType.SHA2_256, MessageDigest.getInstance("SHA-256").digest(marshalled));
        return new PeerId(multihash.toBytes());
    }
}
