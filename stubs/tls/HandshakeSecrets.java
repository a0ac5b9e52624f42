// Stand-in for the TLS 1.3 engine (to be handed on to tech.kwik:agent15).
package tls;

/** Holder of the traffic secrets; trafficSecret is null until the handshake derives them. */
public class HandshakeSecrets {
    public volatile QuicFrame trafficSecret;
}
