// Stand-in for the TLS 1.3 engine (hands on to tech.kwik:agent15).
package app.handshake;

import java.util.List;
import tech.kwik.agent15.extension.ApplicationLayerProtocolNegotiationExtension;

/** A TLS extension, as encoded in a handshake message. */
public interface Extension {
    byte[] getBytes();

    /** The extension as agent15 sends it: ALPN as its own type, any other wrapped. */
    static tech.kwik.agent15.extension.Extension toTls(Extension extension) {
        return extension instanceof AlpnExtension alpn
                ? new ApplicationLayerProtocolNegotiationExtension(List.of(alpn.protocols)) : new Wrapped(extension);
    }

    /** The extension agent15 received, or null for one the QUIC layer does not look at. */
    static Extension fromTls(tech.kwik.agent15.extension.Extension extension) {
        if (extension instanceof ApplicationLayerProtocolNegotiationExtension alpn) {
            return new AlpnExtension(alpn.getProtocols().toArray(new String[0]));
        }
        return extension instanceof Wrapped wrapped ? wrapped.extension : null;
    }

    /** An extension agent15 does not know (the QUIC transport parameters). */
    final class Wrapped extends tech.kwik.agent15.extension.Extension {
        public final Extension extension;

        public Wrapped(Extension extension) {
            this.extension = extension;
        }

        @Override
        public byte[] getBytes() {
            return extension.getBytes();
        }
    }
}
