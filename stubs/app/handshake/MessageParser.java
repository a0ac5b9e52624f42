// Stand-in for the TLS 1.3 engine (hands on to tech.kwik:agent15).
package app.handshake;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.function.Function;
import tech.kwik.agent15.ProtectionKeysType;
import tech.kwik.agent15.TlsProtocolException;
import tech.kwik.agent15.engine.TlsMessageParser;

/** Parses one TLS handshake message and hands it to the processor. */
public final class MessageParser {
    /** Decodes extensions the TLS engine does not know (QUIC transport parameters), else null. */
    public final Object customExtensionParser;

    public MessageParser(Object customExtensionParser) {
        this.customExtensionParser = customExtensionParser;
    }

    public void parse(ByteBuffer message, MessageProcessor processor, ProtectionKeysType level)
            throws TlsException, IOException {
        try {
            new TlsMessageParser((buffer, type) -> {
                Object extension = ((Function<ByteBuffer, ?>) customExtensionParser).apply(buffer);
                return extension != null ? new Extension.Wrapped((Extension) extension) : null;
            }).parseAndProcessHandshakeMessage(message, processor.tlsEngine(), level);
        } catch (TlsException e) {
            throw e;
        } catch (TlsProtocolException e) {
            throw new HandshakeException(e.getMessage());
        }
    }
}
