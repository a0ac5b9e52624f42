// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package app.handshake;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Parses one TLS handshake message and hands it to the processor. */
public final class MessageParser {
    /** Decodes extensions the TLS engine does not know (QUIC transport parameters). */
    public final Object customExtensionParser;

    public MessageParser(Object customExtensionParser) {
        this.customExtensionParser = customExtensionParser;
    }

    public void parse(ByteBuffer message, MessageProcessor processor, EncryptionLevel level)
            throws TlsException, IOException {
        throw new UnsupportedOperationException("TLS message parsing is not connected to agent15 yet");
    }
}
