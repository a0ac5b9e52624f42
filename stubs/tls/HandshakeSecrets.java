// Stand-in for the TLS 1.3 engine (hands on to tech.kwik:agent15).
package tls;

import tech.kwik.agent15.engine.TrafficSecrets;

/** Holder of the traffic secrets; trafficSecret is null until the handshake derives them. */
public class HandshakeSecrets {
    public volatile TlsSecrets trafficSecret;

    /** Takes the secrets the engine knows so far (the application ones once the handshake ends). */
    protected final void secretsKnown(TrafficSecrets engine) {
        trafficSecret = new TlsSecrets(engine.getClientHandshakeTrafficSecret(), engine.getServerHandshakeTrafficSecret(),
                engine.getClientApplicationTrafficSecret(), engine.getServerApplicationTrafficSecret());
    }
}
