// Stand-in for the TLS 1.3 engine (hands on to tech.kwik:agent15).
package app.handshake;

import tech.kwik.agent15.extension.ApplicationLayerProtocolNegotiationExtension;

/** The application_layer_protocol_negotiation extension. */
public final class AlpnExtension implements Extension {
    public final String[] protocols;

    public AlpnExtension(String[] protocols) {
        this.protocols = protocols;
    }

    public static AlpnExtension create(String protocol) {
        return new AlpnExtension(new String[]{protocol});
    }

    @Override
    public byte[] getBytes() {
        // Only protocols[0] is encoded, while toTls passes agent15 the whole protocol list.
        return new ApplicationLayerProtocolNegotiationExtension(protocols[0]).getBytes();
    }
}
