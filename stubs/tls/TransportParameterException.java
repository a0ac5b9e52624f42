// Stand-in for a type of the TLS 1.3 engine that the app's code names; it holds no engine logic.
package tls;

import app.handshake.TlsException;

public final class TransportParameterException extends TlsException {
    public TransportParameterException(String message) {
        super(message);
    }
}
