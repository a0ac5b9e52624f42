// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package tls;

import app.handshake.TlsException;

public final class TransportParameterException extends TlsException {
    public TransportParameterException(String message) {
        super(message);
    }
}
