// Stand-in for a type of the TLS 1.3 engine that the app's code names; it holds no engine logic.
package app.handshake;

/** TLS protection level of a handshake message; None is used in the QUIC Initial space. */
public enum EncryptionLevel {
    None,
    Handshake,
    Application
}
