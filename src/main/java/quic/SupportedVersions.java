/*
 * Pairs the QUIC version chosen with the array of versions available.
 */
package quic;

public final class SupportedVersions {
    public final QuicVersion chosen;
    public final QuicVersion[] available;

    public SupportedVersions(QuicVersion chosen, QuicVersion[] available) {
        this.chosen = chosen;
        this.available = available;
    }
}
