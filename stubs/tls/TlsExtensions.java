// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package tls;

import app.handshake.CipherSuite;
import app.handshake.Extension;
import java.util.List;

/** The TLS server engine: the extensions of its reply and the negotiated cipher suite. */
public final class TlsExtensions {
    /** Extension types the server engine handles itself. */
    public static final Extension[] extensionTypes = new Extension[0];

    public final List<Extension> extensionList;
    public final CipherSuite cipherSuite;

    public TlsExtensions(List<Extension> extensionList, CipherSuite cipherSuite) {
        this.extensionList = extensionList;
        this.cipherSuite = cipherSuite;
    }
}
