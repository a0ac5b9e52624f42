// Stand-in for the TLS 1.3 engine (hands on to tech.kwik:agent15).
package tls;

import app.handshake.Extension;
import app.handshake.ExtensionSet;
import app.handshake.HandshakeMessage;
import app.handshake.MessageProcessor;
import common.CertificateVerifier;
import elnedor.PeerId;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import tech.kwik.agent15.TlsConstants;
import tech.kwik.agent15.TlsConstants.HandshakeType;
import tech.kwik.agent15.TlsConstants.NamedGroup;
import tech.kwik.agent15.TlsConstants.SignatureScheme;
import tech.kwik.agent15.TlsProtocolException;
import tech.kwik.agent15.ProtectionKeysType;
import tech.kwik.agent15.alert.BadCertificateAlert;
import tech.kwik.agent15.alert.DecryptErrorAlert;
import tech.kwik.agent15.alert.HandshakeFailureAlert;
import tech.kwik.agent15.engine.ServerMessageProcessor;
import tech.kwik.agent15.engine.impl.TlsEngineImpl;
import tech.kwik.agent15.engine.impl.TlsState;
import tech.kwik.agent15.engine.impl.TranscriptHash;
import tech.kwik.agent15.extension.KeyShareExtension;
import tech.kwik.agent15.extension.SignatureAlgorithmsExtension;
import tech.kwik.agent15.extension.SupportedVersionsExtension;
import tech.kwik.agent15.handshake.CertificateMessage;
import tech.kwik.agent15.handshake.CertificateRequestMessage;
import tech.kwik.agent15.handshake.CertificateVerifyMessage;
import tech.kwik.agent15.handshake.ClientHello;
import tech.kwik.agent15.handshake.EncryptedExtensions;
import tech.kwik.agent15.handshake.FinishedMessage;
import tech.kwik.agent15.handshake.ServerHello;

/**
 * The TLS server engine: the extensions of its reply and the negotiated cipher suite. Built on
 * agent15's key schedule and messages; unlike agent15's own server engine it asks for the
 * client's certificate and checks it with the verifier (the peer id ends in peerId).
 */
public final class TlsExtensions extends HandshakeSecrets implements MessageProcessor {
    /** Extension types the server engine handles itself. */
    public static final Extension[] extensionTypes = new Extension[0];
    /**
     * The stub signs its own CertificateVerify with this single scheme and asks the client for
     * only this one, without reading the client's signature_algorithms list; a full TLS 1.3 server
     * picks a scheme the client offered.
     */
    private static final SignatureScheme SCHEME = SignatureScheme.ecdsa_secp256r1_sha256;

    public final List<Extension> extensionList;
    public final TlsConstants.CipherSuite cipherSuite;
    public final X509Certificate certificate;
    public final PrivateKey privateKey;
    public final CertificateVerifier verifier;
    public final HandshakeListener listener;
    public final BiConsumer<ProtectionKeysType, HandshakeMessage> sender;
    public volatile PeerId peerId;
    private final Engine engine = new Engine();

    public TlsExtensions(List<Extension> extensionList, TlsConstants.CipherSuite cipherSuite, X509Certificate certificate,
                         PrivateKey privateKey, CertificateVerifier verifier, HandshakeListener listener,
                         BiConsumer<ProtectionKeysType, HandshakeMessage> sender) {
        this.extensionList = extensionList;
        this.cipherSuite = cipherSuite;
        this.certificate = certificate;
        this.privateKey = privateKey;
        this.verifier = verifier;
        this.listener = listener;
        this.sender = sender;
    }

    @Override
    public tech.kwik.agent15.engine.MessageProcessor tlsEngine() {
        return engine;
    }

    private final class Engine extends TlsEngineImpl implements ServerMessageProcessor {
        private TranscriptHash transcript;
        private X509Certificate clientCertificate;

        @Override
        public TlsConstants.CipherSuite getSelectedCipher() {
            return cipherSuite;
        }

        private <M extends tech.kwik.agent15.handshake.HandshakeMessage> M send(ProtectionKeysType level, M message) {
            sender.accept(level, ExtensionSet.message(message));
            return message;
        }

        @Override
        public void received(ClientHello hello, ProtectionKeysType type) throws TlsProtocolException {
            // There is one fixed cipher suite, and the handshake fails when the client does not
            // list it, rather than choosing among several suites.
            if (!hello.getCipherSuites().contains(getSelectedCipher())) {
                throw new HandshakeFailureAlert("no supported cipher suite");
            }
            // The first secp256r1 or x25519 share in the hello is taken, and with neither the
            // handshake fails at once; a TLS 1.3 server may instead answer with a
            // HelloRetryRequest naming a group it accepts.
            KeyShareExtension.KeyShareEntry share = hello.getExtensions().stream()
                    .filter(KeyShareExtension.class::isInstance)
                    .flatMap(extension -> ((KeyShareExtension) extension).getKeyShareEntries().stream())
                    .filter(entry -> List.of(NamedGroup.secp256r1, NamedGroup.x25519).contains(entry.getNamedGroup()))
                    .findFirst().orElseThrow(() -> new HandshakeFailureAlert("no supported key share"));
            listener.extensionsReceived(hello.getExtensions().stream().map(Extension::fromTls)
                    .filter(Objects::nonNull).toArray(Extension[]::new));
            transcript = new TranscriptHash(hashLength(getSelectedCipher()));
            state = new TlsState(transcript, keyLength(getSelectedCipher()), hashLength(getSelectedCipher()));
            transcript.record(hello);
            generateKeys(share.getNamedGroup());
            state.setOwnKey(privateKey);
            state.computeEarlyTrafficSecret();
            transcript.record(send(ProtectionKeysType.None, new ServerHello(getSelectedCipher(), List.of(
                    new SupportedVersionsExtension(HandshakeType.server_hello),
                    new KeyShareExtension(publicKey, share.getNamedGroup(), HandshakeType.server_hello)))));
            state.setPeerKey(share.getKey());
            state.computeSharedSecret();
            state.computeHandshakeSecrets();
            secretsKnown(this);
            listener.handshakeSecretsKnown();
            transcript.record(send(ProtectionKeysType.Handshake,
                    new EncryptedExtensions(extensionList.stream().map(Extension::toTls).toList())));
            transcript.record(send(ProtectionKeysType.Handshake,
                    new CertificateRequestMessage(new SignatureAlgorithmsExtension(SCHEME))));
            transcript.recordServer(send(ProtectionKeysType.Handshake, new CertificateMessage(certificate)));
            byte[] signature = computeSignature(transcript.getServerHash(HandshakeType.certificate),
                    TlsExtensions.this.privateKey, SCHEME, false);
            transcript.recordServer(send(ProtectionKeysType.Handshake, new CertificateVerifyMessage(SCHEME, signature)));
            transcript.recordServer(send(ProtectionKeysType.Handshake, new FinishedMessage(computeFinishedVerifyData(
                    transcript.getServerHash(HandshakeType.certificate_verify), state.getServerHandshakeTrafficSecret()))));
            state.computeApplicationSecrets();
            secretsKnown(this);
        }

        @Override
        public void received(CertificateMessage message, ProtectionKeysType type) throws TlsProtocolException {
            clientCertificate = message.getEndEntityCertificate();
            if (clientCertificate == null) {
                throw new BadCertificateAlert("client certificate required");
            }
            try {
                peerId = verifier.verify(clientCertificate);
            } catch (CertificateException e) {
                throw new BadCertificateAlert(e.getMessage());
            }
            transcript.recordClient(message);
        }

        @Override
        public void received(CertificateVerifyMessage message, ProtectionKeysType type) throws TlsProtocolException {
            ByteBuffer content = ByteBuffer.allocate(64 + 34 + 32);
            content.put(" ".repeat(64).getBytes(StandardCharsets.US_ASCII));
            content.put("TLS 1.3, client CertificateVerify\0".getBytes(StandardCharsets.US_ASCII));
            content.put(transcript.getClientHash(HandshakeType.certificate));
            try {
                Signature signature = getSignatureAlgorithm(message.getSignatureScheme());
                signature.initVerify(clientCertificate.getPublicKey());
                signature.update(content.array(), 0, content.position());
                if (!signature.verify(message.getSignature())) {
                    throw new DecryptErrorAlert("client CertificateVerify does not match");
                }
            } catch (GeneralSecurityException e) {
                throw new DecryptErrorAlert(e.getMessage());
            }
            transcript.recordClient(message);
        }

        @Override
        public void received(FinishedMessage message, ProtectionKeysType type) throws TlsProtocolException {
            if (peerId == null) {
                throw new BadCertificateAlert("client certificate required");
            }
            byte[] expected = computeFinishedVerifyData(transcript.getClientHash(HandshakeType.finished),
                    state.getClientHandshakeTrafficSecret());
            if (!Arrays.equals(expected, message.getVerifyData())) {
                throw new DecryptErrorAlert("incorrect client finished");
            }
            listener.handshakeFinished();
        }
    }
}
