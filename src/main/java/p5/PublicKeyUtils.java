package p5;

import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HexFormat;

import app.crypto.KeyType;
import app.crypto.PrivateKeyBuilder;
import app.crypto.PublicKeyBuilder;
import crypto.pb.Crypto;
import elnedor.HashType;
import elnedor.Multihash;
import elnedor.PeerId;

/**
 * Keys in the peer-identity format (Crypto.PublicKey: Ed25519 raw 32 bytes, RSA and ECDSA as X.509
 * DER; Crypto.PrivateKey: Ed25519), signatures with them, and the peer id made from a public key.
 */
public final class PublicKeyUtils {
    private static final byte[] ED25519_X509_PREFIX = HexFormat.of().parseHex("302a300506032b6570032100");
    private static final byte[] ED25519_PKCS8_PREFIX = HexFormat.of().parseHex("302e020100300506032b657004220420");

    public static PublicKey unmarshalPublicKey(byte[] bytes) throws Exception {
        Crypto.PublicKey key = Crypto.PublicKey.parseFrom(bytes);
        byte[] data = key.getData().toByteArray();
        switch (key.getType()) {
            case Ed25519:
                return ed25519PublicKey(data);
            case RSA:
                return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(data));
            case ECDSA:
                return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(data));
            default:
                throw new UnsupportedOperationException("key type " + key.getType());
        }
    }

    private static PublicKey ed25519PublicKey(byte[] raw) throws GeneralSecurityException {
        byte[] encoded = Arrays.copyOf(ED25519_X509_PREFIX, ED25519_X509_PREFIX.length + raw.length);
        System.arraycopy(raw, 0, encoded, ED25519_X509_PREFIX.length, raw.length);
        return KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * A new node key pair (Ed25519).
     */
    public static KeyPair generateKeyPair() throws GeneralSecurityException {
        return KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
    }

    /**
     * An Ed25519 key pair as Crypto.PrivateKey: the 32-byte seed followed by the 32-byte public key.
     * The seed is read at offset 16 of the PKCS#8 form, where every provider puts it.
     */
    public static Crypto.PrivateKey marshalPrivateKey(KeyPair keys) {
        Crypto.PublicKey publicKey = marshalPublicKey(keys.getPublic());
        if (publicKey.getType() != KeyType.Ed25519) {
            throw new UnsupportedOperationException("key type " + publicKey.getType());
        }
        byte[] data = Arrays.copyOf(Arrays.copyOfRange(keys.getPrivate().getEncoded(), 16, 48), 64);
        publicKey.getData().copyTo(data, 32);
        PrivateKeyBuilder builder = Crypto.PrivateKey.newBuilder();
        builder.d();
        Crypto.PrivateKey.assign((Crypto.PrivateKey) builder.h, KeyType.Ed25519, ByteString.copyFrom(data));
        return (Crypto.PrivateKey) builder.b();
    }

    public static KeyPair unmarshalPrivateKey(byte[] bytes) throws Exception {
        Crypto.PrivateKey key = Crypto.PrivateKey.parseFrom(bytes);
        if (key.getType() != KeyType.Ed25519) {
            throw new UnsupportedOperationException("key type " + key.getType());
        }
        byte[] data = key.getData().toByteArray();
        byte[] encoded = Arrays.copyOf(ED25519_PKCS8_PREFIX, ED25519_PKCS8_PREFIX.length + 32);
        System.arraycopy(data, 0, encoded, ED25519_PKCS8_PREFIX.length, 32);
        PrivateKey privateKey = KeyFactory.getInstance("Ed25519").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        return new KeyPair(ed25519PublicKey(Arrays.copyOfRange(data, 32, 64)), privateKey);
    }

    /**
     * Signature schemes of the key types: Ed25519, RSA PKCS#1 v1.5 over SHA-256, ECDSA over SHA-256.
     */
    private static Signature signature(String keyAlgorithm) throws GeneralSecurityException {
        switch (keyAlgorithm) {
            case "RSA":
                return Signature.getInstance("SHA256withRSA");
            case "EC":
                return Signature.getInstance("SHA256withECDSA");
            default:
                return Signature.getInstance("Ed25519");
        }
    }

    public static byte[] sign(PrivateKey key, byte[] data) throws GeneralSecurityException {
        Signature signature = signature(key.getAlgorithm());
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    /**
     * False for a wrong or malformed signature.
     */
    public static boolean verify(PublicKey key, byte[] data, byte[] signature) throws GeneralSecurityException {
        Signature verifier = signature(key.getAlgorithm());
        verifier.initVerify(key);
        verifier.update(data);
        try {
            return verifier.verify(signature);
        } catch (SignatureException e) {
            return false;
        }
    }

    public static Crypto.PublicKey marshalPublicKey(PublicKey key) {
        byte[] encoded = key.getEncoded();
        KeyType type;
        switch (key.getAlgorithm()) {
            case "Ed25519":
            case "EdDSA":
            case "1.3.101.112": // Conscrypt (Android, Robolectric) names Ed25519 keys by their OID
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
