/*
 * Checks a certificate from a TLS handshake and returns the peer id it proves. The certificate
 * must be inside its validity period, verify under its own key, and carry no critical extension
 * other than the peer-identity one. That extension must hold a marshalled host key and that key's
 * signature over signedData of the certificate key. Every failure reaches the caller as
 * CertificateException.
 */
package common;

import elnedor.PeerId;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import crypto.PublicKeyUtils;

/**
 * Check of the peer's certificate during the TLS handshake: a self-signed libp2p certificate
 * whose peer-identity extension is signed by the key of the peer id it yields.
 */
public final class CertificateVerifier {
    public static final String EXTENSION_OID = "1.3.6.1.4.1.53594.1.1";
    private static final byte[] SIGNATURE_PREFIX = "libp2p-tls-handshake:".getBytes(StandardCharsets.UTF_8);

    /** What the node key signs: the prefix and the certificate's SubjectPublicKeyInfo. */
    public static byte[] signedData(PublicKey certificateKey) {
        // getEncoded gives the key's SubjectPublicKeyInfo DER, so the host key's signature is
        // bound to exactly this certificate key.
        byte[] encoded = certificateKey.getEncoded();
        return ByteBuffer.allocate(SIGNATURE_PREFIX.length + encoded.length).put(SIGNATURE_PREFIX).put(encoded).array();
    }

    /** The peer id the certificate proves, or CertificateException. */
    public PeerId verify(X509Certificate certificate) throws CertificateException {
        try {
            certificate.checkValidity();
            certificate.verify(certificate.getPublicKey());
            Set<String> critical = certificate.getCriticalExtensionOIDs();
            // A null set means there are no critical extensions; otherwise every critical OID must
            // equal EXTENSION_OID, so marking only the peer-identity extension critical still
            // passes.
            if (critical != null && !Set.of(EXTENSION_OID).containsAll(critical)) {
                throw new CertificateException("unknown critical extension");
            }
            byte[] extension = certificate.getExtensionValue(EXTENSION_OID);
            if (extension == null) {
                throw new CertificateException("no peer identity extension");
            }
            // getExtensionValue wraps the value in an OCTET STRING; unwrapping it gives a SEQUENCE
            // whose item 0 is the marshalled host key and item 1 the signature.
            ASN1Sequence signedKey = ASN1Sequence.getInstance(ASN1OctetString.getInstance(extension).getOctets());
            PublicKey hostKey = PublicKeyUtils.unmarshalPublicKey(ASN1OctetString.getInstance(signedKey.getObjectAt(0)).getOctets());
            if (!PublicKeyUtils.verify(hostKey, signedData(certificate.getPublicKey()), ASN1OctetString.getInstance(signedKey.getObjectAt(1)).getOctets())) {
                throw new CertificateException("invalid peer identity signature");
            }
            return PublicKeyUtils.toPeerId(hostKey);
        } catch (CertificateException e) {
            throw e;
        } catch (Exception e) {
            throw new CertificateException(e);
        }
    }
}
