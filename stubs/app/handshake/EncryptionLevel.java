// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package app.handshake;

/** TLS protection level of a handshake message; None is used in the QUIC Initial space. */
public enum EncryptionLevel {
    None,
    Handshake,
    Application
}
