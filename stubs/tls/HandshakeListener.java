// Stand-in for the TLS 1.3 engine (hands on to tech.kwik:agent15).
package tls;

import app.handshake.Extension;
import tech.kwik.agent15.NewSessionTicket;

/** Events of the TLS server engine. */
public interface HandshakeListener {
    void extensionsReceived(Extension[] extensions);

    void earlySecretsKnown();

    void handshakeSecretsKnown();

    void handshakeFinished();

    void newSessionTicketReceived(NewSessionTicket ticket);
}
