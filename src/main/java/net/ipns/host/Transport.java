package net.ipns.host;

import java.util.Map;

import core.MessageFactory;
import core.ProtocolHandler;

import quic.Connection;
import quic.ReadableStream;

/**
 * Answers the streams peers open: echoes the multistream header, hands a known protocol's stream
 * to its handler (the protocol is kept in the stream's "PROTOCOL" attribute), answers "na" to any
 * other protocol.
 */
public final class Transport implements Connection {
    public final Map<String, ProtocolHandler> protocols;

    public Transport(Map<String, ProtocolHandler> protocols) {
        this.protocols = protocols;
    }

    @Override
    public void onError(Throwable throwable) {
        // an incoming stream that fails concerns only that stream
    }

    @Override
    public void onProtocol(ReadableStream stream, String protocol) throws Exception {
        ProtocolHandler handler = protocols.get(protocol);
        // The multistream header is not in the table; it is echoed back to accept the negotiation.
        if (protocol.equals("/multistream/1.0.0")) {
            stream.write(MessageFactory.encodeProtocols(protocol), false);
        } else if (handler == null) {
            // "na" declines the protocol. The stream stays open, so the peer can propose another
            // protocol.
            stream.write(MessageFactory.encodeProtocols("na"), false);
        } else {
            // Set before the handler runs, so onMessage can route data that arrives during or
            // after the handler's setup.
            stream.attributes.put("PROTOCOL", protocol);
            handler.onProtocol(stream);
        }
    }

    @Override
    public void onMessage(ReadableStream stream, byte[] data) throws Exception {
        Object protocol = stream.attributes.get("PROTOCOL");
        // Data that arrives before any protocol was agreed fails the stream.
        if (protocol == null) {
            throw new Exception("no protocol selected");
        }
        // The stored key was looked up in this same map, so the lookup finds a handler unless the
        // protocol has been removed since.
        protocols.get(protocol).onMessage(stream, data);
    }

    @Override
    public void onStreamClosed(ReadableStream stream) {
        // nothing is waiting on an incoming stream
    }
}
