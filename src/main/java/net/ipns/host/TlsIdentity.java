package net.ipns.host;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import elnedor.PeerId;

import p5.PublicKeyUtils;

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
        this.peerId = PublicKeyUtils.toPeerId(publicKey);
        this.certificate = certificate;
        this.privateKey = privateKey;
    }
}
