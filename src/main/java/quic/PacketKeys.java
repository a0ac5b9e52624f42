/*
 * Derives and holds QUIC packet protection material for one direction: an AES key, a 12-byte IV,
 * an AES-ECB header protection cipher, an AES-GCM cipher, and the secret they came from. Material
 * is derived from the initial secret, from handshake or application traffic secrets, or from the
 * previous generation during a key update. Each derivation uses HKDF-Expand-Label over HMAC-SHA256
 * with a label prefix chosen by version. Crypto failures are wrapped in IllegalStateException.
 */
package quic;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import tls.HandshakeSecrets;
import tls.TlsSecrets;
import app.handshake.TlsException;

public final class PacketKeys extends androidx.activity.h_2 {
    public final SecretKeySpec key;
    public final byte[] iv;

    /**
     * Initialised in encrypt mode with the header protection key.
     */
    public final Cipher headerProtectionCipher;

    /**
     * Created by getInstance without init, so each use must first initialise it with the key and a
     * nonce.
     */
    public final Cipher aeadCipher;
    /**
     * Kept so nextKeyGeneration can derive the following generation from it.
     */
    public final byte[] secret;
    /**
     * 0 for keys built by fromSecret; each nextKeyGeneration adds 1.
     */
    public final int keyUpdateCount;

    public PacketKeys(SecretKeySpec key, byte[] iv, Cipher headerProtectionCipher,
                      Cipher aeadCipher, byte[] secret, int keyUpdateCount) {
        this.key = key;
        this.iv = iv;
        this.headerProtectionCipher = headerProtectionCipher;
        this.aeadCipher = aeadCipher;
        this.secret = secret;
        this.keyUpdateCount = keyUpdateCount;
    }

    /**
     * Picks the client or server handshake traffic secret by role. If trafficSecret is still null
     * it throws IllegalStateException, and any other role raises RuntimeException.
     */
    public static PacketKeys fromTrafficSecret(QuicVersion quicVersion, Role role,
                                               HandshakeSecrets handshakeSecrets) {
        if(role == Role.Client) {
            TlsSecrets secrets = handshakeSecrets.trafficSecret;
            if(secrets == null) {
                throw new IllegalStateException("Traffic secret not yet available");
            }
            return fromSecret(quicVersion, secrets.clientSecret);
        } else if(role == Role.Server) {
            TlsSecrets secrets = handshakeSecrets.trafficSecret;
            if(secrets == null) {
                throw new IllegalStateException("Traffic secret not yet available");
            }
            return fromSecret(quicVersion, secrets.serverSecret);
        } else {
            throw new RuntimeException("not handled role");
        }
    }

    /**
     * Same as fromTrafficSecret but uses the application traffic secrets, so it is only usable
     * once those are present as well.
     */
    public static PacketKeys fromApplicationTrafficSecret(QuicVersion quicVersion, Role role,
                                                          HandshakeSecrets handshakeSecrets) {
        if(role == Role.Client) {
            TlsSecrets secrets = handshakeSecrets.trafficSecret;
            if(secrets == null) {
                throw new IllegalStateException("Traffic secret not yet available");
            }
            return fromSecret(quicVersion, secrets.clientApplicationSecret);
        } else if(role == Role.Server) {
            TlsSecrets secrets = handshakeSecrets.trafficSecret;
            if(secrets == null) {
                throw new IllegalStateException("Traffic secret not yet available");
            }
            return fromSecret(quicVersion, secrets.serverApplicationSecret);
        } else {
            throw new RuntimeException("not handled role");
        }
    }


    /**
     * Expands the current secret under the "ku" label to a 32-byte next secret, then derives a
     * 16-byte key and 12-byte IV from it. Both ciphers are carried over unchanged, so header
     * protection keeps its old key, and the count goes up by one.
     */
    public static PacketKeys nextKeyGeneration(QuicVersion quicVersion, PacketKeys packetKeys) {
        byte[] ckuCtx;
        String label;
        if (quicVersion.isVersion2()) {
            label = "quicv2 ";
        } else {
           label = "quic ";
        }
        String ckuLabel = label+"ku";
        Mac sha256 = null;
        try {
            sha256 = Mac.getInstance("HmacSHA256");
            ckuCtx = hkdfExpandLabel(sha256, packetKeys.secret, ckuLabel, (short) 32);

            byte[] key;
            String derivedKeyLabel = label + "key";
            key = hkdfExpandLabel(sha256, ckuCtx, derivedKeyLabel, (short) 16);
            byte[] iv;
            String derivedIvLabel = label + "iv";
            iv = hkdfExpandLabel(sha256, ckuCtx, derivedIvLabel, (short) 12);


            SecretKeySpec derivedKey = new SecretKeySpec(key, "AES");

            return new PacketKeys(derivedKey, iv, packetKeys.headerProtectionCipher,
                    packetKeys.aeadCipher, ckuCtx, packetKeys.keyUpdateCount+1);
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }
    }

    /**
     * Expands a 16-byte AES key, a 12-byte IV and a 16-byte header protection key from the secret,
     * using the prefix "quicv2 " for version 2 and "quic " otherwise.
     */
    public static PacketKeys fromSecret(QuicVersion quicVersion, byte[] secret) {
        byte[] key;
        byte[] iv;
        byte[] headerProtectionKey;
        String label;
        if(quicVersion.isVersion2()) {
            label = "quicv2 ";
        } else {
            label = "quic ";
        }
        String derivedKeyLabel = label + "key";
        String derivedIvLabel = label + "iv";
        String derivedHeaderProtectionLabel = label + "hp";

        Mac sha2566 = null;
        try {
            sha2566 = Mac.getInstance("HmacSHA256");

            key = hkdfExpandLabel(sha2566, secret, derivedKeyLabel, (short) 16);
            iv = hkdfExpandLabel(sha2566, secret, derivedIvLabel, (short) 12);
            headerProtectionKey = hkdfExpandLabel(sha2566, secret, derivedHeaderProtectionLabel, (short) 16);

            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");

            Cipher headerProtectionCipher = null;
            try {
                headerProtectionCipher = Cipher.getInstance("AES/ECB/NoPadding");
                SecretKeySpec headerProtectionKeySpec = new SecretKeySpec(headerProtectionKey, "AES");
                headerProtectionCipher.init(Cipher.ENCRYPT_MODE, headerProtectionKeySpec);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException |
                     InvalidKeyException e) {
                // The inner failure is wrapped once here and then again by the outer catch.
                throw new IllegalStateException(e);
            }

            Cipher decrypt = Cipher.getInstance("AES/GCM/NoPadding");
            return new PacketKeys(secretKeySpec, iv, headerProtectionCipher, decrypt, secret, 0);
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }

    }


    /**
     * The role picks the "client in" or "server in" label; the 32-byte result feeds fromSecret,
     * and the local name clientSecret holds the server's secret too.
     */
    public static PacketKeys fromInitialSecret(QuicVersion quicVersion, byte[] initialSecret, Role role) {
        try {
            Mac sha2568 = Mac.getInstance("HmacSHA256");

            byte[] clientSecret = hkdfExpandLabel(sha2568, initialSecret,
                    role == Role.Client ? "client in" : "server in", (short) 32);
            return PacketKeys.fromSecret(quicVersion, clientSecret);

        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }
    }

    /**
     * Builds the TLS 1.3 HkdfLabel: a 2-byte output length, a 1-byte label length, "tls13 " plus
     * the label, and a 1-byte context length with an empty context. For label "quic key" and
     * length 16, the info is 00 10, 0e, the 14 label bytes and 00, which is 18 bytes in all.
     */
    public static byte[] hkdfExpandLabel(Mac sha2568, byte[] initialSecret, String label, short length) throws TlsException {

        final byte[] tls13 = "tls13 ".getBytes(StandardCharsets.ISO_8859_1);


        byte[] labelData = label.getBytes(StandardCharsets.ISO_8859_1);
        byte[] contextData = "".getBytes(StandardCharsets.ISO_8859_1);
        ByteBuffer info = ByteBuffer.allocate(2 + 1
                + tls13.length + labelData.length + 1 + contextData.length);
        info.putShort(length);
        // label.getBytes() uses the platform charset; for the ASCII labels passed here, its length
        // equals labelData.length.
        info.put((byte) (tls13.length + label.getBytes().length));
        info.put(tls13);
        info.put(labelData);
        info.put((byte) contextData.length);
        info.put(contextData);
        return TlsSecrets.hkdfExpand(sha2568, initialSecret, info.array(), length);
    }

    // field values in declaration order, used by equals, hashCode and toString
    private Object[] components() {
        // The byte arrays and the ciphers are compared and hashed by reference, not by content.
        return new Object[]{key, iv, headerProtectionCipher, aeadCipher, secret, keyUpdateCount};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != PacketKeys.class) {
            return false;
        }
        return Arrays.equals(components(), ((PacketKeys) o).components());
    }

    @Override
    public int hashCode() {
        return PacketKeys.class.hashCode() + Arrays.hashCode(components()) * 31;
    }

    @Override
    public String toString() {
        Object[] values = components();
        String[] names = "g;h;i;j;k;l".split(";");
        StringBuilder builder = new StringBuilder();
        androidx.activity.h_2.k0(PacketKeys.class, builder, "[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
