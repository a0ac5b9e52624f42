/*
 * Checks the multiformats and identity code against fixed values: CIDs between v0 text, v1 text
 * and raw bytes, multiaddrs between text and binary, and keys between marshalled bytes, peer ids
 * and signatures. Each test builds a value one way and asserts it equals the value built another
 * way, so a change to any encoder or decoder shows up as a mismatch. PEER_ID is shared by the
 * multiaddr and key-pair tests, tying the address's peer id to the same key.
 */
package elnedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.HexFormat;
import java.util.List;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

import crypto.PublicKeyUtils;

/**
 * CIDs, peer ids, multiaddrs and keys against known values (libp2p peer-id spec key vector, the
 * CID of the IPFS readme folder).
 */
public class MultiformatsIdentityTest {
    /**
     * Lowercase hex without separators, used both to parse the constants and to splice a generated
     * key after a fixed prefix.
     */
    private static final HexFormat HEX = HexFormat.of();
    /**
     * marshalPublicKey must reproduce these bytes exactly, and toPeerId of the key they hold must
     * print PEER_ID.
     */
    private static final String PUBLIC_KEY = "080112201ed1e8fae2c4a144b8be8fd4b47bf3d3b34b871c3cacf6010f0e42d474fce27e";
    private static final String PRIVATE_KEY = "08069a0cd319ff906fb021357deecd61e7dc9d94b789666f98bd11742d3c6186a31ac2c1"
            + "1ed1e8fae2c4a144b8be8fd4b47bf3d3b34b871c3cacf6010f0e42d474fce27e";
    private static final String PEER_ID = "12D3KooWBtg3aaRMjxwedh83aGiUkwSxDwUZkzuJcfaqUmo7R3pq";

    @Test
    public void cidV0AndV1ParseAndTextRoundTrip() {
        Cid v0 = Cid.decode("QmY7Yh4UquoXHLPFo2XbhXkhBvFoPwmQUSa92pxnxjQuPU");
        assertEquals(Multicodec.DAG_PB.code, v0.codec);
        assertEquals(HashType.SHA2_256, v0.multihash.type);
        // Parsing just the multihash bytes yields the same CID as the v0 text, with DAG_PB as its
        // codec.
        assertEquals(v0, Cid.parse(v0.multihash.toBytes()));

        String v1Text = "bafybeierhgbz4zp2x2u67urqrgfnrnlukciupzenpqpipiz5nwtq7uxpx4";
        // toString prints the base32 v1 form, not the text the CID was decoded from, so v0 text
        // does not round-trip as itself.
        assertEquals(v1Text, v0.toString());
        assertEquals(v0, Cid.decode(v1Text));
        assertEquals(v0, Cid.parse(v0.toByteArray()));
        // The 'z' multibase prefix is base58btc; decoding must accept other multibases, not only
        // the one toString uses.
        assertEquals(v0, Cid.decode(Multibase.encode('z', v0.toByteArray())));
    }

    /** A Secp256k1 peer's key (a compressed point) checks its signatures and marshals back the same. */
    @Test
    public void secp256k1SignatureVerifiedAndWrongOneRefused() throws Exception {
        // The BouncyCastle provider supplies the secp256k1 curve and the BCECPublicKey type cast
        // to below.
        Provider bc = new BouncyCastleProvider();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", bc);
        generator.initialize(new ECGenParameterSpec("secp256k1"));
        KeyPair keys = generator.generateKeyPair();
        // getEncoded(true) gives the compressed point, which follows a fixed hex prefix to form
        // the marshalled key that unmarshalPublicKey must accept and marshalPublicKey must give
        // back byte for byte.
        byte[] marshalled = HEX.parseHex("08021221" + HEX.formatHex(((BCECPublicKey) keys.getPublic()).getQ().getEncoded(true)));
        PublicKey key = PublicKeyUtils.unmarshalPublicKey(marshalled);
        assertArrayEquals(marshalled, PublicKeyUtils.marshalPublicKey(key).toByteArray());

        byte[] data = "libp2p-tls-handshake:".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withECDSA", bc);
        signer.initSign(keys.getPrivate());
        signer.update(data);
        byte[] signature = signer.sign();
        assertTrue(PublicKeyUtils.verify(key, data, signature));
        // Flipping the lowest bit of the first data byte must make the same signature fail.
        data[0] ^= 1;
        assertFalse(PublicKeyUtils.verify(key, data, signature));
    }

    @Test
    public void multiaddrTextBinaryRoundTrip() throws Exception {
        String text = "/ip4/127.0.0.1/udp/4001/quic-v1/p2p/" + PEER_ID;
        Multiaddr address = Multiaddr.parse(text);
        // bytes holds the binary address, compared with a fixed encoding; the peer id is checked
        // separately through the peerId field.
        assertArrayEquals(HEX.parseHex("047f00000191020fa1cd03"), address.bytes);
        assertEquals(PeerId.fromBase58(PEER_ID), address.peerId);
        assertEquals(text, address.toString());
        // Building from the peer id, the loopback address and port 4001 must give an address equal
        // to the parsed text.
        assertEquals(address, Multiaddr.create(address.peerId, InetAddress.getLoopbackAddress(), 4001));
        assertEquals(4001, address.getPort());

        Multiaddr circuit = Multiaddr.parse("/ip6/::1/udp/1/quic-v1/p2p/" + PEER_ID + "/p2p-circuit");
        assertTrue(circuit.isCircuit());
        assertEquals(InetAddress.getByName("::1"), circuit.getInetAddress());
        // Rebuilding from the binary form of the circuit text with a null peer id must still
        // compare equal to the parsed circuit address.
        assertEquals(circuit, Multiaddr.create(null, AddressCodec.fromText(circuit.toString())));
    }

    @Test
    public void malformedMultiaddrRejected() {
        // Each case lacks something parse needs: an IPv4 address with only three parts, a udp
        // component with no port, a TCP port above 65535, and a hostname where ip6 expects a
        // literal address.
        assertThrows(IllegalArgumentException.class, () -> Multiaddr.parse("/ip4/1.2.3/udp/1"));
        assertThrows(IllegalArgumentException.class, () -> Multiaddr.parse("/ip4/1.2.3.4/udp"));
        assertThrows(IllegalArgumentException.class, () -> Multiaddr.parse("/ip4/1.2.3.4/tcp/70000"));
        assertThrows(IllegalArgumentException.class, () -> Multiaddr.parse("/ip6/localhost/udp/1"));
        // These bytes stop short of a complete address, so create must throw rather than return a
        // partial one.
        byte[] truncated = HEX.parseHex("047f000001910210");
        assertThrows(IllegalArgumentException.class, () -> Multiaddr.create(null, truncated));
        // fromByteStrings does not throw on the same bytes; it leaves out the entry it cannot
        // parse and returns an empty list.
        assertTrue(Multiaddr.fromByteStrings(null, List.of(ByteString.copyFrom(truncated))).isEmpty());
    }

    /** The spec's key pair marshals back the same, gives its peer id, and checks its signatures. */
    @Test
    public void knownKeyPairGivesItsPeerIdAndSignatures() throws Exception {
        KeyPair keys = PublicKeyUtils.unmarshalPrivateKey(HEX.parseHex(PRIVATE_KEY));
        // The private key marshals back to the exact bytes it was read from.
        assertArrayEquals(HEX.parseHex(PRIVATE_KEY), PublicKeyUtils.marshalPrivateKey(keys).toByteArray());
        PublicKey remote = PublicKeyUtils.unmarshalPublicKey(HEX.parseHex(PUBLIC_KEY));
        assertArrayEquals(HEX.parseHex(PUBLIC_KEY), PublicKeyUtils.marshalPublicKey(remote).toByteArray());
        PeerId peerId = PublicKeyUtils.toPeerId(remote);
        assertEquals(PEER_ID, peerId.toString());
        assertEquals(peerId, PeerId.fromBase58(PEER_ID));
        // The pair's own public key must give the same peer id as the separately unmarshalled
        // public key.
        assertEquals(peerId, PublicKeyUtils.toPeerId(keys.getPublic()));

        byte[] data = "libp2p-tls-handshake:".getBytes(StandardCharsets.UTF_8);
        byte[] signature = PublicKeyUtils.sign(keys.getPrivate(), data);
        assertTrue(PublicKeyUtils.verify(remote, data, signature));
        // Corrupting one bit of the signature must make verification fail.
        signature[0] ^= 1;
        assertFalse(PublicKeyUtils.verify(remote, data, signature));

        // A 256-bit EC key from the default provider must survive marshal and unmarshal and still
        // verify signatures made with its private key.
        KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
        ec.initialize(256);
        KeyPair ecKeys = ec.generateKeyPair();
        PublicKey ecRemote = PublicKeyUtils.unmarshalPublicKey(PublicKeyUtils.marshalPublicKey(ecKeys.getPublic()).toByteArray());
        assertTrue(PublicKeyUtils.verify(ecRemote, data, PublicKeyUtils.sign(ecKeys.getPrivate(), data)));

        // A marshalled key over 42 bytes gives a SHA-256 multihash instead of the identity one.
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(1024);
        byte[] rsaId = PublicKeyUtils.toPeerId(rsa.generateKeyPair().getPublic()).bytes;
        // 34 bytes is a two-byte multihash header plus a 32-byte SHA-256 digest.
        assertEquals(34, rsaId.length);
        assertEquals(0x12, rsaId[0]);
    }
}
