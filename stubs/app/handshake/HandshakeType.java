// Stand-in for a type of the TLS 1.3 engine that the app's code names; it holds no engine logic.
package app.handshake;

public enum HandshakeType {
    finished(20);

    public final int value;

    HandshakeType(int value) {
        this.value = value;
    }
}
