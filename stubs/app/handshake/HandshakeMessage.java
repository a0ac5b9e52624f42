// Stand-in for a type of the TLS 1.3 engine that the app's code names; it holds no engine logic.
package app.handshake;

public interface HandshakeMessage {
    HandshakeType getType();

    /** The message with its 4-byte type and length header. */
    byte[] getEncoded();
}
