/*
 * Reacts to TLS handshake events for a server-side QUIC connection. When the peer's extensions
 * arrive, it picks an ALPN protocol, validates the peer's transport parameters, copies their
 * limits onto the connection, and appends the server's own transport parameters to the TLS
 * extension list. When handshake secrets are known it installs Handshake-space keys. When the
 * handshake finishes it installs App keys, discards Handshake state, sends HANDSHAKE_DONE, marks
 * the connection Connected and Confirmed, and issues more connection ids.
 */
package quic;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import support.ErrorSupplier;
import app.handshake.AlpnExtension;
import app.handshake.Extension;
import app.handshake.TlsException;
import tls.HandshakeListener;
import tech.kwik.agent15.NewSessionTicket;
import tls.TlsExtensions;
import tls.TransportParameterException;

public final class HandshakeHandler implements HandshakeListener {
    public final QuicConnection connection;

    public HandshakeHandler(QuicConnection connection) {
        this.connection = connection;
    }

    @Override
    public void extensionsReceived(Extension[] extensions) {
        try {
            AlpnExtension alpn = null;
            // Only the first ALPN extension is used; a missing one raises TlsException with code
            // 6.
            for (Extension extension : extensions) {
                if (extension instanceof AlpnExtension) {
                    alpn = (AlpnExtension) extension;
                    break;
                }
            }
            if (alpn == null) {
                throw new TlsException(6,
                        "missing application layer protocol negotiation extension");
            }
            String[] protocols = alpn.protocols;

            // Intersects the protocols this connection has handlers for with those the peer
            // offered. findFirst on a HashSet gives no defined preference when several match, and
            // an empty intersection reaches orElseThrow with the offered list.
            List offeredProtocols = Arrays.asList(protocols);
            HashSet matchingProtocols = new HashSet<>(connection.alpnHandlers.a.keySet());
            matchingProtocols.retainAll(offeredProtocols);
            matchingProtocols.stream().findFirst()
                    .map(new AlpnSelection(this, 0))
                    .map(new AlpnSelection(this, 1))
                    .orElseThrow(new ErrorSupplier(2, protocols));


            TransportParameters transportParameters = null;
            for (Extension extension : extensions) {
                if (extension instanceof TransportParameters) {
                    transportParameters = (TransportParameters) extension;
                    break;
                }
            }
            if (transportParameters == null) {
                throw new TlsException(6,
                        "missing quic transport parameters extension");
            }

            // Every check runs before any connection field is written, so a rejected parameter set
            // leaves the connection unchanged. maxUdpPayloadSize must be at least 1200,
            // ackDelayExponent at most 20, maxAckDelay below 16384, activeConnectionIdLimit at
            // least 2, and the peer's initial source id must match the recorded initialPeerId byte
            // for byte.
            ParseContext params = transportParameters.params;
            if (params.maxUdpPayloadSize < 1200) {
                throw new TransportParameterException("maxUdpPayloadSize transport parameter is invalid");
            }
            if (params.ackDelayExponent > 20) {
                throw new TransportParameterException("ackDelayExponent transport parameter is invalid");
            }
            if (params.maxAckDelay >= 16384) {
                throw new TransportParameterException("maxAckDelay value of 2^14 or greater are invalid.");
            }
            if (params.activeConnectionIdLimit < 2) {
                throw new TransportParameterException("activeConnectionIdLimit transport parameter is invalid");
            }
            if (!Arrays.equals(params.initialSourceConnectionId, connection.connectionIds.initialPeerId)) {
                throw new TransportParameterException("Validation connection ids failed");
            }
            connection.scheduleWakeup(30000L, params.maxIdleTimeout);
            connection.connectionIds.activeLimit.set(params.activeConnectionIdLimit);
            connection.peerMaxStreamDataBidiLocal = params.initialMaxStreamDataBidiLocal;
            connection.peerMaxStreamDataBidiRemote = params.initialMaxStreamDataBidiRemote;
            connection.peerMaxStreamDataUni = params.initialMaxStreamDataUni;
            connection.peerMaxData = params.initialMaxData;
            connection.setMaxStreamsBidi(params.initialMaxStreamsBidi);
            connection.setMaxStreamsUni(params.initialMaxStreamsUni);
            connection.maxAckDelay = params.maxAckDelay;
            // The full peer parameter set is published only after the individual limits above have
            // been copied.
            connection.remoteParameters.set(transportParameters.params);


            {
                SupportedVersions supportedVersions = null;
                // Only a version-2 connection advertises supported versions, listing 2 then 1;
                // otherwise that argument stays null.
                if (connection.version.isVersion2()) {
                    supportedVersions = new SupportedVersions(QuicVersion.VERSION_2, new QuicVersion[]{QuicVersion.VERSION_2, QuicVersion.VERSION_1});
                }


                ParseContext quicTransportParams = new ParseContext(null, supportedVersions,
                        connection.originalDestinationId,
                        30_000,
                        0xC0_000,
                        0x80_000,
                        0x80_000,
                        0x80_000,
                        0x100,
                        5,
                        3,
                        26,
                        4,
                        1452,
                        connection.connectionIds.localCid,
                        null, null, true, 1200, 8
                );

                // Reads the protocol chosen by the ALPN step above; if it is still null, an
                // IllegalArgumentException is thrown before the server parameters are added.
                String alpnProtocol = (String) connection.alpnSelected.get();
                Extension[] extensionTypes = TlsExtensions.extensionTypes;
                if (alpnProtocol == null) {
                    throw new IllegalArgumentException();
                }


                // The server's parameters are appended to the TLS extension list so they go out
                // with the server's handshake extensions.
                TransportParameters replacementTransportParams = new TransportParameters(connection.version, quicTransportParams, Role.Server);
                connection.tls.extensionList.add(replacementTransportParams);
            }
        } catch (Throwable throwable) {
            // Every Throwable, checked TlsException included, is rethrown unchanged even though
            // the interface method declares none.
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public void earlySecretsKnown() {

    }

    @Override
    public void handshakeSecretsKnown() {
        TlsExtensions tls = connection.tls;
        // Handshake-space keys are installed from the TLS state as soon as its handshake secrets
        // exist.
        connection.installKeys(PacketNumberSpace.Handshake, tls, tls.cipherSuite);
    }

    @Override
    public void handshakeFinished() {
        TlsExtensions tls = connection.tls;
        // App keys are installed before the Handshake level is discarded, and both pending flights
        // are cleared, so the App space is usable when HANDSHAKE_DONE is sent next.
        connection.installKeys(PacketNumberSpace.App, tls, tls.cipherSuite);
        connection.discardLevel(PacketNumberSpace.Handshake);
        connection.pendingClientFlight.set(null);
        connection.pendingServerFlight.set(null);


        connection.sendFrame(PacketNumberSpace.App, Frame.handshakeDoneFrame,
                new ConnectionConsumer(connection, 0));

        connection.state.set(ConnectionState.Connected);

        // The transition result must be Confirmed; any other state raises IllegalStateException
        // before listeners are told.
        HandshakeState handshakeState = (HandshakeState) connection.handshakeState.updateAndGet(new StateTransition(3));

        if(handshakeState != HandshakeState.Confirmed) {
            throw new IllegalStateException("Handshake server state cannot be set to Confirmed");
        }
        connection.onHandshakeStateChanged(HandshakeState.Confirmed);

        try {
            connection.alpnHandlers.c((String) connection.alpnSelected.get(),
                    connection);

            // issue further connection ids up to the active connection id limit
            ConnectionIdState connectionIds = connection.connectionIds;
            int connectionIdLimit = connectionIds.activeLimit.get();
            // The loop starts at 1, so it issues one id fewer than the limit: a limit of 4 issues
            // 3.
            for (int i = 1; i < connectionIdLimit; i++) {
                connectionIds.issueNewConnectionId();
            }
        } catch (ConnectionCloseException closeException) {
            // A close raised by the ALPN handler or by id issuing closes the connection
            // immediately in App space instead of propagating.
            connection.immediateClose(PacketNumberSpace.App, closeException);
        }
    }

    @Override
    public void newSessionTicketReceived(NewSessionTicket ticket) {

    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
