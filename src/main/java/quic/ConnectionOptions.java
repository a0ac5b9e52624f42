/*
 * Per-connection settings; keepAlive is carried as given.
 */
package quic;

public final class ConnectionOptions {
    public final boolean keepAlive;

    public ConnectionOptions(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }
}
