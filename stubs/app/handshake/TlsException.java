// Stand-in for the TLS 1.3 engine (hands on to tech.kwik:agent15).
package app.handshake;

import tech.kwik.agent15.TlsProtocolException;

public class TlsException extends TlsProtocolException {
    public TlsException(String message) {
        this(80, message);
    }

    /** alert: the TLS alert description, e.g. 109 missing_extension, 120 no_application_protocol. */
    public TlsException(int alert, String message) {
        super(message);
    }
}
