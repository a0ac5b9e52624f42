/*
 * Converts Java keys to and from the marshalled peer-identity form, signs and verifies with them,
 * and derives peer ids. marshalPublicKey picks the key type from the algorithm name and the key
 * class, and unmarshalPublicKey rebuilds a key from each type's encoding. Private keys are
 * marshalled only as Ed25519: the seed is cut out of the PKCS#8 encoding, and unmarshalling puts a
 * fixed PKCS#8 header back in front of it. sign and verify share one helper that picks the scheme
 * from the key's algorithm. toPeerId embeds the marshalled bytes or hashes them, depending on
 * their length.
 */
package crypto;

import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HexFormat;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;

import app.crypto.KeyType;
import app.crypto.PrivateKeyBuilder;
import app.crypto.PublicKeyBuilder;
import crypto.pb.Crypto;
import elnedor.HashType;
import elnedor.Multihash;
import elnedor.PeerId;

/**
 * Keys in the peer-identity format (Crypto.PublicKey: Ed25519 raw 32 bytes, RSA and ECDSA as X.509
 * DER, Secp256k1 as a compressed point; Crypto.PrivateKey: Ed25519), signatures with them, and the
 * peer id made from a public key. Secp256k1 keys are Bouncy Castle's, since the JDK has no such curve.
 */
public final class PublicKeyUtils {
    /**
     * Fixed header placed before the 32 raw key bytes so that X509EncodedKeySpec can parse an
     * Ed25519 public key.
     */
    private static final byte[] ED25519_X509_PREFIX = HexFormat.of().parseHex("302a300506032b6570032100");
    /**
     * Fixed header placed before the 32-byte seed to form a PKCS#8 encoding for the Ed25519 key
     * factory.
     */
    private static final byte[] ED25519_PKCS8_PREFIX = HexFormat.of().parseHex("302e020100300506032b657004220420");
    /**
     * One Bouncy Castle provider instance, passed explicitly to the Secp256k1 key factory and to
     * ECDSA signatures on Bouncy Castle keys.
     */
    private static final Provider BC = new BouncyCastleProvider();
    /**
     * Used both to decode compressed Secp256k1 points and to recognise Secp256k1 keys during
     * marshalling.
     */
    private static final ECNamedCurveParameterSpec SECP256K1 = ECNamedCurveTable.getParameterSpec("secp256k1");

    public static PublicKey unmarshalPublicKey(byte[] bytes) throws Exception {
        // The type decides how data is read; a missing or unknown type reads as RSA through the
        // getType fallback.
        Crypto.PublicKey key = Crypto.PublicKey.parseFrom(bytes);
        byte[] data = key.getData().toByteArray();
        switch (key.getType()) {
            case Ed25519:
                return ed25519PublicKey(data);
            case RSA:
                return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(data));
            case ECDSA:
                return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(data));
            case Secp256k1:
                // Secp256k1 data is a compressed point, decoded on the curve and turned into a key
                // by Bouncy Castle's EC factory.
                return KeyFactory.getInstance("EC", BC).generatePublic(new ECPublicKeySpec(SECP256K1.getCurve().decodePoint(data), SECP256K1));
            default:
                throw new UnsupportedOperationException("key type " + key.getType());
        }
    }

    private static PublicKey ed25519PublicKey(byte[] raw) throws GeneralSecurityException {
        // Copies the header, grows the array to the header length plus the raw length, and fills
        // the tail with the raw key.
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
        // The public key is marshalled first because that already classifies the algorithm; only
        // Ed25519 gets past this check.
        if (publicKey.getType() != KeyType.Ed25519) {
            throw new UnsupportedOperationException("key type " + publicKey.getType());
        }
        // Takes bytes 16 to 47 of the PKCS#8 encoding (the seed) and pads the copy to 64 bytes,
        // leaving positions 32 to 63 for the public key.
        byte[] data = Arrays.copyOf(Arrays.copyOfRange(keys.getPrivate().getEncoded(), 16, 48), 64);
        publicKey.getData().copyTo(data, 32);
        PrivateKeyBuilder builder = Crypto.PrivateKey.newBuilder();
        builder.d();
        Crypto.PrivateKey.assign((Crypto.PrivateKey) builder.h, KeyType.Ed25519, ByteString.copyFrom(data));
        return (Crypto.PrivateKey) builder.build();
    }

    public static KeyPair unmarshalPrivateKey(byte[] bytes) throws Exception {
        Crypto.PrivateKey key = Crypto.PrivateKey.parseFrom(bytes);
        if (key.getType() != KeyType.Ed25519) {
            throw new UnsupportedOperationException("key type " + key.getType());
        }
        byte[] data = key.getData().toByteArray();
        // Rebuilds PKCS#8 from the first 32 data bytes; data shorter than 32 bytes makes arraycopy
        // throw IndexOutOfBoundsException.
        byte[] encoded = Arrays.copyOf(ED25519_PKCS8_PREFIX, ED25519_PKCS8_PREFIX.length + 32);
        System.arraycopy(data, 0, encoded, ED25519_PKCS8_PREFIX.length, 32);
        PrivateKey privateKey = KeyFactory.getInstance("Ed25519").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        // The public half is read from bytes 32 to 63, not derived from the seed, so the pair
        // holds exactly what was stored.
        return new KeyPair(ed25519PublicKey(Arrays.copyOfRange(data, 32, 64)), privateKey);
    }

    /**
     * Signature schemes of the key types: Ed25519, RSA PKCS#1 v1.5 over SHA-256, ECDSA (and
     * Secp256k1) over SHA-256.
     */
    private static Signature signature(Key key) throws GeneralSecurityException {
        // Chooses by algorithm name; every name other than RSA and EC, including the Ed25519
        // aliases, falls through to Ed25519.
        switch (key.getAlgorithm()) {
            case "RSA":
                return Signature.getInstance("SHA256withRSA");
            case "EC":
                // Only a BCECPublicKey selects the Bouncy Castle ECDSA; every other EC key,
                // private keys included, uses the default provider.
                return key instanceof BCECPublicKey ? Signature.getInstance("SHA256withECDSA", BC) : Signature.getInstance("SHA256withECDSA");
            default:
                return Signature.getInstance("Ed25519");
        }
    }

    public static byte[] sign(PrivateKey key, byte[] data) throws GeneralSecurityException {
        Signature signature = signature(key);
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    /**
     * False for a wrong or malformed signature.
     */
    public static boolean verify(PublicKey key, byte[] data, byte[] signature) throws GeneralSecurityException {
        Signature verifier = signature(key);
        verifier.initVerify(key);
        verifier.update(data);
        // Only SignatureException maps to false; a key that initVerify rejects still throws
        // GeneralSecurityException.
        try {
            return verifier.verify(signature);
        } catch (SignatureException e) {
            return false;
        }
    }

    public static Crypto.PublicKey marshalPublicKey(PublicKey key) {
        // Starts from the standard encoding, which is kept as X.509 DER for RSA and for ECDSA on
        // curves other than secp256k1.
        byte[] encoded = key.getEncoded();
        KeyType type;
        switch (key.getAlgorithm()) {
            case "Ed25519":
            case "EdDSA":
            case "1.3.101.112": // Conscrypt (Android, Robolectric) names Ed25519 keys by their OID
                type = KeyType.Ed25519;
                // The raw Ed25519 key is the last 32 bytes of the X.509 encoding, whatever header
                // the provider wrote before it.
                encoded = Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length);
                break;
            case "RSA":
                type = KeyType.RSA;
                break;
            case "EC":
                type = KeyType.ECDSA;
                // Secp256k1 is chosen only for a Bouncy Castle key with exactly the secp256k1
                // parameters; any other EC key stays ECDSA with its DER encoding.
                if (key instanceof BCECPublicKey && SECP256K1.equals(((BCECPublicKey) key).getParameters())) {
                    type = KeyType.Secp256k1;
                    // getEncoded(true) gives the compressed point: 33 bytes, a sign byte followed
                    // by the 32-byte x coordinate.
                    encoded = ((BCECPublicKey) key).getQ().getEncoded(true);
                }
                break;
            default:
                throw new UnsupportedOperationException("key algorithm " + key.getAlgorithm());
        }
        PublicKeyBuilder builder = Crypto.PublicKey.newBuilder();
        builder.d();
        Crypto.PublicKey.assign((Crypto.PublicKey) builder.h, type, ByteString.copyFrom(encoded));
        return (Crypto.PublicKey) builder.build();
    }

    /**
     * The identity multihash of the marshalled key when it has at most 42 bytes, else its SHA-256
     * multihash.
     */
    public static PeerId toPeerId(PublicKey key) throws Exception {
        // Example: an Ed25519 key marshals to 36 bytes (2 for the type field, 2 for the data tag
        // and length, 32 for the key) and a Secp256k1 key to 37, so both are kept whole; a much
        // longer RSA DER is hashed instead.
        byte[] marshalled = marshalPublicKey(key).toByteArray();
        Multihash multihash = marshalled.length <= 42 ? Multihash.create(HashType.NONE, marshalled)
                : Multihash.create(HashType.SHA2_256, MessageDigest.getInstance("SHA-256").digest(marshalled));
        return new PeerId(multihash.toBytes());
    }
}
