package quic;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/** The certificate and key the client presents when the server asks for one. */
public final class ClientCertificateProvider {
    public final X509Certificate certificate;
    public final PrivateKey privateKey;

    /**
     * Both are stored as given. Nothing here checks that the key belongs to the certificate.
     */
    public ClientCertificateProvider(X509Certificate certificate, PrivateKey privateKey) {
        this.certificate = certificate;
        this.privateKey = privateKey;
    }
}
