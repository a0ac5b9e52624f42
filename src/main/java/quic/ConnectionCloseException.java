/*
 * Checked exception carrying the TransportErrorCode to close the connection with; the message
 * becomes the exception's message, and error is the code.
 */
package quic;

public final class ConnectionCloseException extends Exception {
    public final TransportErrorCode error;

    public ConnectionCloseException(TransportErrorCode error, String message) {
        super(message);
        this.error = error;
    }
}
