// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package app.handshake;

import common.CertificateVerifier;
import java.util.List;
import java.util.Set;
import net.ipns.host.HandshakeConfig;
import quic.ClientCertificateProvider;
import quic.TlsCallback;

/** The TLS client engine: runs the handshake with the given cipher suites and extensions. */
public final class ExtensionSet implements MessageProcessor {
    /** Extension types the engine handles itself. */
    public static final Set<Extension> HANDLED_EXTENSIONS = Set.of();

    public final String serverName;
    public final HandshakeConfig config;
    public final List<CipherSuite> cipherSuites;
    public final List<Extension> extensions;
    public final TlsCallback sender;
    public final TlsCallback listener;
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
    }

    public void startHandshake() throws TlsException {
        throw new UnsupportedOperationException("the TLS client handshake is not connected to agent15 yet");
    }
}
