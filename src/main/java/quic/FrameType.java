/*
 * Lists every frame kind; each frame class reports one of these from getType.
 */
package quic;

/**
 * Ordinals are fixed: AbstractQuicConnection.processFrames and Packet switch on them.
 */
public enum FrameType {
    /**
     * AckFrame has ordinal 0 and each later constant one more, so inserting or reordering
     * constants changes every later ordinal used by the switches.
     */
    AckFrame,
    CryptoFrame,
    StreamFrame,
    ConnectionCloseFrame,
    DataBlockedFrame,
    StreamDataBlockedFrame,
    HandshakeDoneFrame,
    MaxDataFrame,
    NewTokenFrame,
    PaddingFrame,
    PingFrame,
    ResetStreamFrame,
    MaxStreamDataFrame,
    MaxStreamsFrame,
    NewConnectionIdFrame,
    PathChallengeFrame,
    PathResponseFrame,
    RetireConnectionIdFrame,
    StopSendingFrame,
    StreamsBlockedFrame,
    DatagramFrame
}
