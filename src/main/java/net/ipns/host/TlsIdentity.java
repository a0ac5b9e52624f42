/*
 * Holds the node's identity. The constructor derives the peer id from the node public key, so an
 * identity can be rebuilt from a stored certificate and key as well as made fresh. generate
 * creates a separate EC key pair for TLS and ties it to the node key through a signature placed in
 * a critical certificate extension. It then self-signs the certificate with that new key.
 */
package net.ipns.host;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;

import common.CertificateVerifier;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import elnedor.PeerId;

import crypto.PublicKeyUtils;

/**
 * The node's identity: its public key and peer id, and the TLS certificate and key it presents.
 */
public final class TlsIdentity {
    public final PublicKey publicKey;
    public final PeerId peerId;
    public final X509Certificate certificate;
    public final PrivateKey privateKey;

    public TlsIdentity(PublicKey publicKey, X509Certificate certificate, PrivateKey privateKey) throws Exception {
        this.publicKey = publicKey;
        // Derived from the node key, not the certificate key, so the peer id stays the same when a
        // new certificate is generated for the same node key.
        this.peerId = PublicKeyUtils.toPeerId(publicKey);
        this.certificate = certificate;
        this.privateKey = privateKey;
    }

    /**
     * An identity with a fresh P-256 certificate key and a self-signed certificate that carries
     * the peer-identity extension (the marshalled node key and its signature over
     * "libp2p-tls-handshake:" and the certificate key).
     */
    public static TlsIdentity generate(PublicKey publicKey, PrivateKey nodeKey) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        // Each generate call makes a new certificate key pair.
        KeyPair certificateKeys = generator.generateKeyPair();
        // The order matters to a reader of the extension: the marshalled node public key comes
        // first, then the node key's signature over the certificate public key.
        DERSequence signedKey = new DERSequence(new ASN1Encodable[]{
                new DEROctetString(PublicKeyUtils.marshalPublicKey(publicKey).toByteArray()),
                new DEROctetString(PublicKeyUtils.sign(nodeKey, CertificateVerifier.signedData(certificateKeys.getPublic())))});
        long now = System.currentTimeMillis();
        // The same millisecond value is both the serial number and the SERIALNUMBER name, so two
        // certificates made in one millisecond share both. Issuer and subject are the same name.
        X500Name name = new X500Name("SERIALNUMBER=" + now);
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                new Date(now - 3_600_000L), new Date(now + 100L * 365 * 86_400_000L), name, certificateKeys.getPublic());
        // Critical, so under X.509 rules a verifier that does not understand this extension must
        // reject the certificate.
        builder.addExtension(new ASN1ObjectIdentifier(CertificateVerifier.EXTENSION_OID), true, signedKey);
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(certificateKeys.getPrivate())));
        // The stored private key is the certificate key, not nodeKey.
        return new TlsIdentity(publicKey, certificate, certificateKeys.getPrivate());
    }
}
