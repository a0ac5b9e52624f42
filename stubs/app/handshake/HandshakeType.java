// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package app.handshake;

public enum HandshakeType {
    finished(20);

    public final int value;

    HandshakeType(int value) {
        this.value = value;
    }
}
