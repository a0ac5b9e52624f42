package core;

import quic.ReadableStream;

/**
 * Answering side of a protocol: onProtocol when a peer's stream selects it, onMessage for each
 * message frame that follows.
 */
public interface ProtocolHandler {
    void onProtocol(ReadableStream stream) throws Exception;

    void onMessage(ReadableStream stream, byte[] data) throws Exception;
}
