// Stand-in for a type of the TLS 1.3 engine that the app's code names; it holds no engine logic.
package app.handshake;

public enum CipherSuite {
    TLS_AES_128_GCM_SHA256
}
