// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package app.handshake;

public class HandshakeException extends TlsException {
    public HandshakeException(String message) {
        super(message);
    }
}
