// Stand-in for a type of the TLS 1.3 engine that the app's code names; it holds no engine logic.
package app.handshake;

/** A subject alternative name of an X.509 certificate. */
public interface GeneralName {
}
