/*
 * Holds one complete set of transport parameter values in final fields, set all at once by the
 * constructor, so a set does not change after it is built. Most fields carry the values of the
 * QUIC transport parameters of the same name. connectionIdLength has no such parameter and is
 * stored alongside them.
 */
package quic;

/**
 * QUIC transport parameter values, local or received from the peer.
 */
public final class ParseContext {
    public final Object preferredAddress;
    public final SupportedVersions versionInformation;
    public final byte[] originalDestinationConnectionId;
    public final long maxIdleTimeout;
    /**
     * Connection-wide credit in bytes: how much stream data in total the announcing side accepts.
     */
    public final long initialMaxData;
    /**
     * Per-stream credits: Local and Remote are for bidirectional streams opened by the announcing
     * side or by its peer, Uni for unidirectional streams.
     */
    public final long initialMaxStreamDataBidiLocal;
    public final long initialMaxStreamDataBidiRemote;
    public final long initialMaxStreamDataUni;
    /**
     * How many streams of each kind the peer may open.
     */
    public final long initialMaxStreamsBidi;
    public final long initialMaxStreamsUni;
    /**
     * ackDelayExponent scales the ACK delay field; maxAckDelay bounds how long acknowledgements
     * are delayed.
     */
    public final int ackDelayExponent;
    public final int maxAckDelay;
    /**
     * How many of the other side's connection ids the announcing side keeps at once.
     */
    public final int activeConnectionIdLimit;
    public final long maxUdpPayloadSize;
    /**
     * initialSourceConnectionId and retrySourceConnectionId tie the handshake to the ids used in
     * its first packets, alongside originalDestinationConnectionId.
     */
    public final byte[] initialSourceConnectionId;
    public final byte[] retrySourceConnectionId;
    /**
     * The token tied to the announcing side's initial connection id.
     */
    public final byte[] statelessResetToken;
    public final boolean disableActiveMigration;
    public final long maxDatagramFrameSize;
    public final int connectionIdLength;

    public ParseContext(Object preferredAddress, SupportedVersions versionInformation,
                        byte[] originalDestinationConnectionId, long maxIdleTimeout, long initialMaxData,
                        long initialMaxStreamDataBidiLocal, long initialMaxStreamDataBidiRemote,
                        long initialMaxStreamDataUni, long initialMaxStreamsBidi, long initialMaxStreamsUni,
                        int ackDelayExponent, int maxAckDelay, int activeConnectionIdLimit,
                        long maxUdpPayloadSize, byte[] initialSourceConnectionId,
                        byte[] retrySourceConnectionId, byte[] statelessResetToken,
                        boolean disableActiveMigration, long maxDatagramFrameSize, int connectionIdLength) {
        this.preferredAddress = preferredAddress;
        this.versionInformation = versionInformation;
        this.originalDestinationConnectionId = originalDestinationConnectionId;
        this.maxIdleTimeout = maxIdleTimeout;
        this.initialMaxData = initialMaxData;
        this.initialMaxStreamDataBidiLocal = initialMaxStreamDataBidiLocal;
        this.initialMaxStreamDataBidiRemote = initialMaxStreamDataBidiRemote;
        this.initialMaxStreamDataUni = initialMaxStreamDataUni;
        this.initialMaxStreamsBidi = initialMaxStreamsBidi;
        this.initialMaxStreamsUni = initialMaxStreamsUni;
        this.ackDelayExponent = ackDelayExponent;
        this.maxAckDelay = maxAckDelay;
        this.activeConnectionIdLimit = activeConnectionIdLimit;
        this.maxUdpPayloadSize = maxUdpPayloadSize;
        this.initialSourceConnectionId = initialSourceConnectionId;
        this.retrySourceConnectionId = retrySourceConnectionId;
        this.statelessResetToken = statelessResetToken;
        this.disableActiveMigration = disableActiveMigration;
        this.maxDatagramFrameSize = maxDatagramFrameSize;
        this.connectionIdLength = connectionIdLength;
    }
}
