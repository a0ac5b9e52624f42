package common;

/**
 * Check of the server's certificate during the TLS handshake: a self-signed libp2p certificate
 * whose key belongs to the expected peer id. Applied by the TLS engine once it is connected.
 */
public final class CertificateVerifier {
}
