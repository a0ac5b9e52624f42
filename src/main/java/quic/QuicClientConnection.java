/*
 * Client end of a QUIC connection. The constructor wires the packet receiver, connection ID state,
 * local transport parameters and the TLS extension set. applyRemoteParams checks the peer's
 * transport parameters and either copies the peer's limits onto the connection or closes it.
 * handlePacket dispatches incoming packets by level, and shutdown stops the receiver thread and
 * closes the socket.
 */
package quic;

import app.handshake.AlpnExtension;
import app.handshake.ExtensionSet;
import common.CertificateVerifier;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import net.ipns.host.ConnectionEventHandler;
import net.ipns.host.HandshakeConfig;
import elnedor.PeerId;
import handlers.AckHandler;
import util.DefaultSettings;

public final class QuicClientConnection extends QuicConnectionImpl
    implements ConnectionIdentity
{
  public static final int NONE;
  /**
   * Released by onException and shutdown as well, so code waiting on it wakes when the connection
   * fails.
   */
  public final CountDownLatch handshakeLatch = new CountDownLatch(1);
  public final AtomicReference closeCause = new AtomicReference();
  public final PeerId remotePeerId;
  public final PacketReceiver receiver;
  public final ConnectionIdState connectionIds;
  public final ParseContext localParams;
  public final ExtensionSet tlsHandler;

  static
  {
    NONE = 0;
  }
  
  public QuicClientConnection(String paramString, PeerId paramPeerId, InetSocketAddress paramInetSocketAddress, int paramInt, List paramList, HandshakeConfig paramHandshakeConfig, X509Certificate paramX509Certificate, PrivateKey paramPrivateKey, DatagramSocket paramDatagramSocket, AckHandler paramRetryPolicy, ConnectionEventHandler paramConnectionEventHandler)
  {
    super(QuicVersion.VERSION_1, Role.Client, 786432, paramInt, paramConnectionEventHandler, paramRetryPolicy, paramDatagramSocket, paramInetSocketAddress);
    remotePeerId = paramPeerId;
    receiver = new PacketReceiver(paramDatagramSocket, new ReceiveCallback(this), new ReceiveCallback(this, null));
    connectionIds = new ConnectionIdState(senders[2], new ConnectionConsumer(this, 1));
    SupportedVersions localVersions;
    // Version information is advertised only for version 2, naming VERSION_2 as chosen and listing
    // both versions as available; otherwise it is left null.
    if (version.isVersion2()) {
      localVersions = new SupportedVersions(QuicVersion.VERSION_2, new QuicVersion[] { QuicVersion.VERSION_2, QuicVersion.VERSION_1 });
    } else {
      localVersions = null;
    }
    // Built once; applyRemoteParams later reads its maxIdleTimeout, and the local connection ID
    // from connectionIds is placed in it.
    localParams = new ParseContext(null, localVersions, null, 30000, 786432, 524288, 524288, 524288, 256, 5, 3, 26, 4, 1452, connectionIds.localCid, null, null, true, 1200, 8);
    TransportParameters transportParameters = new TransportParameters(version, localParams, Role.Client);
    AlpnExtension alpn = AlpnExtension.create("libp2p");
    // The transport parameters and the ALPN extension are passed to the TLS handler as its
    // extension list.
    tlsHandler = new ExtensionSet(paramString, paramHandshakeConfig, paramList, List.of(transportParameters, alpn), new TlsCallback(this), new TlsCallback(this));
    registerTlsEngine(tlsHandler);
    // The verifier and client certificate are set after registerTlsEngine, on the same handler
    // object.
    tlsHandler.certificateVerifier = new CertificateVerifier();
    tlsHandler.clientCertificate = new ClientCertificateProvider(paramX509Certificate, paramPrivateKey);
  }
  
  public static void closeApplication(QuicClientConnection connection, ConnectionCloseException paramConnectionCloseException)
  {
    connection.immediateClose(PacketNumberSpace.App, paramConnectionCloseException);
  }
  
  // Validates the peer's transport parameters and applies them, closing the connection on violations.
  public static void applyRemoteParams(QuicClientConnection connection, ParseContext paramParseContext)
  {
    // Checks run in a fixed order and the first failure decides the error; every failure closes
    // the connection in the Handshake space. Example: maxAckDelay 16383 passes and 16384 fails;
    // ackDelayExponent 21 fails.
    PacketNumberSpace space;
    ConnectionCloseException error;
    if (paramParseContext.maxUdpPayloadSize < 1200) {
      space = PacketNumberSpace.Handshake;
      error = new ConnectionCloseException(TransportErrorCode.TRANSPORT_PARAMETER_ERROR, "maxUdpPayloadSize transport parameter is invalid");
    } else if (paramParseContext.ackDelayExponent > 20) {
      space = PacketNumberSpace.Handshake;
      error = new ConnectionCloseException(TransportErrorCode.TRANSPORT_PARAMETER_ERROR, "ackDelayExponent transport parameter is invalid");
    } else if (paramParseContext.maxAckDelay >= 16384) {
      space = PacketNumberSpace.Handshake;
      error = new ConnectionCloseException(TransportErrorCode.TRANSPORT_PARAMETER_ERROR, "maxAckDelay value of 2^14 or greater are invalid");
    } else if (paramParseContext.activeConnectionIdLimit < 2) {
      space = PacketNumberSpace.Handshake;
      error = new ConnectionCloseException(TransportErrorCode.TRANSPORT_PARAMETER_ERROR, "activeConnectionIdLimit transport parameter is invalid");
    } else {
      byte[] initialSourceId = paramParseContext.initialSourceConnectionId;
      // Both IDs must be present; when both are missing, the initial_source_connection_id error is
      // the one reported.
      if (initialSourceId != null && paramParseContext.originalDestinationConnectionId != null) {
        ConnectionIdSet peerIds = connection.connectionIds.connectionIds;
        // Compared with the peer set's initial ID, or with EMPTY when there is no set yet.
        if (!Arrays.equals(peerIds != null ? peerIds.initialId() : DefaultSettings.EMPTY, paramParseContext.initialSourceConnectionId)) {
          space = PacketNumberSpace.Handshake;
          error = new ConnectionCloseException(TransportErrorCode.PROTOCOL_VIOLATION, "initial_source_connection_id transport parameter does not match");
        } else if (!Arrays.equals(connection.connectionIds.initialPeerId, paramParseContext.originalDestinationConnectionId)) {
          space = PacketNumberSpace.Handshake;
          error = new ConnectionCloseException(TransportErrorCode.PROTOCOL_VIOLATION, "original_destination_connection_id transport parameter does not match");
        } else {
          SupportedVersions versions = paramParseContext.versionInformation;
          if (versions != null && !versions.chosen.equals(connection.version)) {
            space = PacketNumberSpace.Handshake;
            error = new ConnectionCloseException(TransportErrorCode.VERSION_NEGOTIATION_ERROR, "Chosen version does not match packet version");
          } else {
            // From here the peer's parameters are stored, and its flow-control limits, stream
            // limits, ack delay and connection ID limit are copied onto the connection.
            connection.remoteParameters.set(paramParseContext);
            long maxData = paramParseContext.initialMaxData;
            long maxStreamDataBidiLocal = paramParseContext.initialMaxStreamDataBidiLocal;
            long maxStreamDataBidiRemote = paramParseContext.initialMaxStreamDataBidiRemote;
            long maxStreamDataUni = paramParseContext.initialMaxStreamDataUni;
            connection.peerMaxStreamDataBidiLocal = maxStreamDataBidiLocal;
            connection.peerMaxStreamDataBidiRemote = maxStreamDataBidiRemote;
            connection.peerMaxStreamDataUni = maxStreamDataUni;
            connection.peerMaxData = maxData;
            connection.setMaxStreamsBidi(paramParseContext.initialMaxStreamsBidi);
            connection.setMaxStreamsUni(paramParseContext.initialMaxStreamsUni);
            connection.maxAckDelay = paramParseContext.maxAckDelay;
            ConnectionIdState idState = connection.connectionIds;
            int limit = paramParseContext.activeConnectionIdLimit;
            idState.activeLimit.set(limit);
            // Both the local and the peer idle timeouts go to scheduleWakeup.
            connection.scheduleWakeup(connection.localParams.maxIdleTimeout, paramParseContext.maxIdleTimeout);
            ConnectionIdState idState1 = connection.connectionIds;
            // The peer's stateless reset token is attached to the first entry of the peer
            // connection ID set.
            byte[] resetToken = paramParseContext.statelessResetToken;
            ((ConnectionIdEntry) ((ConcurrentSkipListSet) idState1.connectionIds.entries).first()).resetToken = resetToken;
            // A retry_source_connection_id still closes the connection, although the parameters
            // above are already applied by then.
            if (paramParseContext.retrySourceConnectionId == null) {
              return;
            }
            space = PacketNumberSpace.Handshake;
            error = new ConnectionCloseException(TransportErrorCode.TRANSPORT_PARAMETER_ERROR, "unexpected retry_source_connection_id transport parameter");
          }
        }
      } else {
        space = PacketNumberSpace.Handshake;
        error = initialSourceId == null
            ? new ConnectionCloseException(TransportErrorCode.TRANSPORT_PARAMETER_ERROR, "missing initial_source_connection_id transport parameter")
            : new ConnectionCloseException(TransportErrorCode.TRANSPORT_PARAMETER_ERROR, "missing original_destination_connection_id transport parameter");
      }
    }
    connection.immediateClose(space, error);
  }
  
  @Override
  public final void onException(Throwable paramThrowable)
  {
    // Closing is set before the latch is released, and cleanup runs before shutdown.
    state.set(ConnectionState.Closing);
    remoteAddress.toString();
    paramThrowable.getMessage();
    handshakeLatch.countDown();
    cleanup();
    shutdown();
  }
  
  @Override
  public final byte[] getDestinationConnectionId()
  {
    ConnectionIdSet peerIds = connectionIds.connectionIds;
    // Returns EMPTY when there is no peer ID set.
    return peerIds != null ? peerIds.current() : DefaultSettings.EMPTY;
  }
  
  @Override
  public final byte[] getSourceConnectionId()
  {
    return connectionIds.registry.current();
  }
  
  // Compares the trailing 16 bytes of the datagram with the known reset tokens.
  @Override
  public final boolean handleUnprocessed(ByteBuffer paramByteBuffer)
  {
    // The position is moved to 16 bytes before the limit, so after the read it sits at the limit.
    byte[] token = new byte[16];
    ((Buffer) paramByteBuffer).position(paramByteBuffer.limit() - 16);
    paramByteBuffer.get(token);
    return ((ConcurrentSkipListSet) connectionIds.connectionIds.entries).stream().filter(new EntryFilter(0)).anyMatch(new EntryMatcher(0, token));
  }
  
  @Override
  public final void immediateClose(PacketNumberSpace paramPacketNumberSpace, ConnectionCloseException paramConnectionCloseException)
  {
    super.immediateClose(paramPacketNumberSpace, paramConnectionCloseException);
  }
  
  @Override
  public final void handleHandshakeDone()
  {
    // The transition must end in Confirmed, or an IllegalStateException is thrown before any keys
    // are dropped; afterwards the Handshake space is discarded and both handshake key sets are
    // cleared.
    HandshakeState state = (HandshakeState) handshakeState.updateAndGet(new StateTransition(0));
    if (state != HandshakeState.Confirmed) {
      throw new IllegalStateException("Handshake state cannot be set to Confirmed");
    }
    onHandshakeStateChanged(HandshakeState.Confirmed);
    discardLevel(PacketNumberSpace.Handshake);
    serverHandshakeKeys.set(null);
    clientHandshakeKeys.set(null);
  }
  
  @Override
  public final void handlePacket(long paramLong, ParsedPacket paramParsedPacket)
    throws ConnectionCloseException
  {
    // Level ordinal 0 checks the version and takes the server's source ID as the first peer
    // connection ID. Ordinal 2 updates the local ID from the destination ID, ordinal 1 only
    // processes frames, and any other level is ignored.
    switch (paramParsedPacket.getLevel().ordinal())
    {
    case 0: 
      if (!paramParsedPacket.getHeader().version.equals(version)) {
        throw new ConnectionCloseException(TransportErrorCode.VERSION_NEGOTIATION_ERROR, "Versions are different " + paramParsedPacket.getHeader().version);
      }
      byte[] sourceId = ((ParsedInitialPacket) paramParsedPacket).header.sourceId;
      ((ConnectionIdEntry) ((ConcurrentSkipListSet) connectionIds.connectionIds.entries).first()).connectionId = sourceId;
      processFrames(paramLong, paramParsedPacket);
      break;
    case 1: 
      processFrames(paramLong, paramParsedPacket);
      break;
    case 2: 
      connectionIds.updateLocalCid(paramParsedPacket.getHeader().destinationId);
      processFrames(paramLong, paramParsedPacket);
      break;
    default:
      break;
    }
  }
  
  @Override
  public final void handleNewConnectionIdFrame(NewConnectionIdFrame paramNewConnectionIdFrame)
  {
    connectionIds.onNewConnectionId(paramNewConnectionIdFrame);
  }
  
  @Override
  public final void handleRetireConnectionIdFrame(RetireConnectionIdFrame paramRetireConnectionIdFrame, ParsedPacket paramParsedPacket)
  {
    byte[] destinationId = paramParsedPacket.getHeader().destinationId;
    connectionIds.onRetireConnectionId(paramRetireConnectionIdFrame, destinationId);
  }
  
  @Override
  public final PeerId getRemotePeerId()
  {
    return remotePeerId;
  }
  
  @Override
  public final int getConnectionIdLength()
  {
    return connectionIds.cidLength;
  }
  
  @Override
  public final void shutdown()
  {
    // Order: base shutdown, release the latch, stop the receiver and interrupt its thread, then
    // close the socket.
    super.shutdown();
    handshakeLatch.countDown();
    PacketReceiver packetReceiver = receiver;
    packetReceiver.stopped = true;
    packetReceiver.thread.interrupt();
    socket.close();
  }
}
