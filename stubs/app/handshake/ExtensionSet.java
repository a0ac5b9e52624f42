// Stand-in for the TLS 1.3 engine (hands on to tech.kwik:agent15).
package app.handshake;

import common.CertificateVerifier;
import elnedor.PeerId;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import javax.net.ssl.X509TrustManager;
import net.ipns.host.HandshakeConfig;
import quic.ClientCertificateProvider;
import quic.TlsCallback;
import tech.kwik.agent15.NewSessionTicket;
import tech.kwik.agent15.ProtectionKeysType;
import tech.kwik.agent15.TlsConstants.CipherSuite;
import tech.kwik.agent15.TlsProtocolException;
import tech.kwik.agent15.engine.CertificateWithPrivateKey;
import tech.kwik.agent15.engine.ClientMessageSender;
import tech.kwik.agent15.engine.TlsClientEngine;
import tech.kwik.agent15.engine.TlsClientEngineFactory;
import tech.kwik.agent15.engine.TlsStatusEventHandler;
import tech.kwik.agent15.handshake.CertificateMessage;
import tech.kwik.agent15.handshake.CertificateVerifyMessage;
import tech.kwik.agent15.handshake.ClientHello;
import tech.kwik.agent15.handshake.FinishedMessage;
import tls.HandshakeSecrets;

/**
 * The TLS client engine (agent15's): runs the handshake with the given cipher suites and
 * extensions, checks the server's certificate against the expected peer and presents the client
 * certificate; messages go out and events are reported through the TlsCallbacks.
 */
public final class ExtensionSet extends HandshakeSecrets
        implements MessageProcessor, ClientMessageSender, TlsStatusEventHandler {
    /** Extension types the engine handles itself. */
    public static final Set<Extension> HANDLED_EXTENSIONS = Set.of();

    public final String serverName;
    public final HandshakeConfig config;
    public final List<CipherSuite> cipherSuites;
    public final List<Extension> extensions;
    public final TlsCallback sender;
    public final TlsCallback listener;
    public final TlsClientEngine engine;
    public CertificateVerifier certificateVerifier;
    public ClientCertificateProvider clientCertificate;

    public ExtensionSet(String serverName, HandshakeConfig config, List<CipherSuite> cipherSuites,
                        List<Extension> extensions, TlsCallback sender, TlsCallback listener) {
        this.serverName = serverName;
        this.config = config;
        this.cipherSuites = cipherSuites;
        this.extensions = extensions;
        this.sender = sender;
        this.listener = listener;
        this.engine = TlsClientEngineFactory.createClientEngine(this, this);
    }

    public void startHandshake() throws TlsException {
        engine.setServerName(serverName);
        engine.addSupportedCiphers(cipherSuites);
        engine.addExtensions(extensions.stream().map(Extension::toTls).toList());
        engine.setHostnameVerifier((name, certificate) -> true);
        engine.setTrustManager(new X509TrustManager() {
            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                PeerId peer = certificateVerifier.verify(chain[0]);
                if (!Objects.equals(peer, config.expectedPeer)) {
                    throw new CertificateException("certificate of " + peer + ", expected " + config.expectedPeer);
                }
            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                throw new CertificateException("client role only");
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        });
        engine.setClientCertificateCallback(authorities ->
                new CertificateWithPrivateKey(clientCertificate.certificate, clientCertificate.privateKey));
        try {
            engine.startHandshake();
        } catch (IOException e) {
            throw new HandshakeException(e.getMessage());
        }
    }

    @Override
    public tech.kwik.agent15.engine.MessageProcessor tlsEngine() {
        return engine;
    }

    /** A message with its 4-byte header, as the CRYPTO stream carries it. */
    public static HandshakeMessage message(tech.kwik.agent15.handshake.HandshakeMessage message) {
        byte[] bytes = message.getBytes();
        return new EncodedMessage(Arrays.copyOfRange(bytes, 4, bytes.length), bytes);
    }

    @Override
    public void send(ClientHello message) {
        sender.send(ProtectionKeysType.None, message(message));
    }

    @Override
    public void send(FinishedMessage message) {
        sender.send(ProtectionKeysType.Handshake, message(message));
    }

    @Override
    public void send(CertificateMessage message) {
        sender.send(ProtectionKeysType.Handshake, message(message));
    }

    @Override
    public void send(CertificateVerifyMessage message) {
        sender.send(ProtectionKeysType.Handshake, message(message));
    }

    @Override
    public void earlySecretsKnown() {
    }

    @Override
    public void handshakeSecretsKnown() {
        secretsKnown(engine);
        listener.handshakeSecretsKnown();
    }

    @Override
    public void handshakeFinished() {
        secretsKnown(engine);
        listener.handshakeFinished();
    }

    @Override
    public void newSessionTicketReceived(NewSessionTicket ticket) {
    }

    @Override
    public void extensionsReceived(List<tech.kwik.agent15.extension.Extension> received) throws TlsProtocolException {
        List<Extension> known = new ArrayList<>();
        for (tech.kwik.agent15.extension.Extension extension : received) {
            if (Extension.fromTls(extension) != null) {
                known.add(Extension.fromTls(extension));
            }
        }
        listener.extensionsReceived(known);
    }

    @Override
    public boolean isEarlyDataAccepted() {
        return false;
    }
}
