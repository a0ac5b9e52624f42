// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package app.handshake;

/** A TLS extension, as encoded in a handshake message. */
public interface Extension {
    byte[] getBytes();
}
