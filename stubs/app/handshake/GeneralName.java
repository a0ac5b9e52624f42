// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package app.handshake;

/** A subject alternative name of an X.509 certificate. */
public interface GeneralName {
}
