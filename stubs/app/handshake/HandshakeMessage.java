// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package app.handshake;

public interface HandshakeMessage {
    HandshakeType getType();

    /** The message with its 4-byte type and length header. */
    byte[] getEncoded();
}
