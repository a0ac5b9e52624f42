/*
 * Opens a QUIC client connection to a peer given as a multiaddress. The address is turned into a
 * host name, dnsaddr names are resolved to addresses of the same peer, and the initial RTT is
 * picked by locality. The connection is then built with the caller's TLS identity. The receiver
 * thread starts, the TLS handshake begins and the sender thread starts; the call then waits for
 * the handshake latch and fails the connection on error, timeout or interrupt. Checked exceptions
 * leave through rethrowUnchecked unchanged.
 */
package quic;

import com.google.protobuf.CodedInputStream;

import handlers.AckHandler;
import tech.kwik.agent15.TlsConstants.CipherSuite;
import core.AddressUtil;
import dns.DnsLookup;
import dns.ResolverConfig;
import dns.ResolverState;
import java.net.ConnectException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import elnedor.AddressCodec;
import elnedor.Multiaddr;
import elnedor.MultiaddrList;
import elnedor.PeerId;
import net.ipns.host.ConnectionEventHandler;
import net.ipns.host.TlsIdentity;
import net.ipns.host.HandshakeConfig;
import util.DefaultSettings;

public abstract class QuicConnector
{
	public static final int INITIAL_STATE;
  
	private static final AtomicInteger connectionIdCounter = new AtomicInteger(0);
	private static final AtomicInteger connectionIndex = new AtomicInteger(0);

	static {
		INITIAL_STATE = 0;
	}
  
	/**
	 * Binds a new UDP socket on a free local port; a SocketException becomes a ConnectException.
	 */
	public static QuicClientConnection connect(Connection openerConnection, Multiaddr connectAddress, ConnectionOptions options, TlsIdentity identity, AddressUtil networkManager)
    throws ConnectException
	{
		System.currentTimeMillis();
		DatagramSocket socket;
		
    try {
			socket = new DatagramSocket();
    } catch (SocketException e) {
			throw new ConnectException(e.getMessage());
    }
    
		return connect(openerConnection, connectAddress, options, identity, networkManager, socket);
	}

	public static QuicClientConnection connect(Connection openerConnection, Multiaddr connectAddress, ConnectionOptions options, TlsIdentity identity, AddressUtil networkManager, DatagramSocket socket)
  {
    try {
    String hostname;
		// The host name is the DNS name itself, or what InetAddress.getHostName gives for an IP
		// address, which may need a reverse lookup.
		if (connectAddress.isDns()) {
			hostname = (String)Objects.requireNonNull(AddressCodec.decode(CodedInputStream.newInstance(connectAddress.bytes),
					Set.of(AddressCodec.DNS, AddressCodec.DNS4, AddressCodec.DNS6, AddressCodec.DNSADDR)));
    } else {
			hostname = ((InetAddress)Objects.requireNonNull(AddressCodec.decode(CodedInputStream.newInstance(connectAddress.bytes),
					Set.of(AddressCodec.IP4, AddressCodec.IP6)))).getHostName();
		}

		// if we need to resolve the DNS address

		if (connectAddress.isDnsaddr()) {
			MultiaddrList addressList = new MultiaddrList();
			Set resolvedAddresses;

			if (connectAddress.isDnsaddr()) {
				ResolverConfig resolverConfig = networkManager.resolverConfig;
				ResolverState resolverState = (ResolverState)networkManager.resolverState.get();
				HashSet<Multiaddr> matchingAddresses = new HashSet<>();
				resolvedAddresses = matchingAddresses;

				if (connectAddress.isDnsaddr()) {
					String hostsName = connectAddress.getDnsaddrHost();
					Objects.requireNonNull(hostsName);
					// Lookup failures are ignored and leave the set empty, so the connect then
					// fails with no addresses left.
					try {
						PeerId peerIdOfAddress = connectAddress.peerId;
						// keeps the resolved addresses that belong to the same peer
						for (Multiaddr dnsAddress : (HashSet<Multiaddr>)DnsLookup.resolve(resolverConfig, resolverState, hostsName, new HashSet<>())) {
							if (Objects.equals(dnsAddress.peerId, peerIdOfAddress))
								matchingAddresses.add(dnsAddress);
						}
					}
					catch (Throwable ignored) {
          }
        }
			} else {
				resolvedAddresses = Set.of(connectAddress);
      }

			addressList.addAll(resolvedAddresses);
			Multiaddr selectedAddress = AddressUtil.selectAddress(addressList);
			// A null from selectAddress ends the connect before any socket address is built.
			if (selectedAddress == null)
				throw new ConnectException("no addresses left");
      // selects one of the resolved addresses
			connectAddress = selectedAddress;
    }
		// Initial RTT is 100 ms for a local address and 500 ms otherwise, including when the
		// locality check throws.
		int initialRtt = 0;

		try {
			boolean bool = Multiaddr.isLocalAddress(connectAddress.getInetAddress());
			if (bool) {
				initialRtt = 100;
      }
    }
		catch (Throwable e) {
			connectAddress.toString();
    }
		if (initialRtt == 0)
			initialRtt = 500;

    InetSocketAddress targetSocketAddress;
		try {
			targetSocketAddress = new InetSocketAddress(connectAddress.getInetAddress(), connectAddress.getPort());
    }
    catch (UnknownHostException e1) {
			throw new ConnectException(e1.getMessage());
    }
		PeerId peerIdOfAddress = connectAddress.peerId;

		options.getClass();

		// Only the TLS_AES_128_GCM_SHA256 suite is offered.
		List cipherSuites = List.of(CipherSuite.TLS_AES_128_GCM_SHA256);

		HandshakeConfig handshakeConfig = new HandshakeConfig(connectAddress.peerId);

		X509Certificate identityCertificate = identity.certificate;
		PrivateKey privateKey = identity.privateKey;

		AckHandler ackHandler = new AckHandler(3);

		ConnectionEventHandler connectionEventHandler = new ConnectionEventHandler(openerConnection, 1);

		QuicClientConnection peerConnection = new QuicClientConnection(hostname, peerIdOfAddress, targetSocketAddress, initialRtt, cipherSuites, handshakeConfig, identityCertificate, privateKey, socket, ackHandler, connectionEventHandler);
		AtomicReference connectionState = peerConnection.state;

		ConnectionIdSet connectionSettings = peerConnection.connectionIds.connectionIds;
		
		// Configured with the current connection-id settings, or DefaultSettings.EMPTY when none
		// exist, before any thread starts.
		peerConnection.configure(connectionSettings != null ? connectionSettings.current() : DefaultSettings.EMPTY);
		// The receiver thread starts before the handshake begins, and the sender thread starts
		// only after startHandshake returns.
		peerConnection.receiver.thread.start();

		try {
			peerConnection.tlsHandler.startHandshake();
		}
		catch (Throwable e) {
			throw new ConnectException("Handshake start failed " + e.getMessage());
    }
		peerConnection.senderThread.start();

		try
		{
			int timeoutInInt = 5;

			// Waits up to 5 seconds; a released latch with any state other than Connected also
			// fails the connection.
			if (peerConnection.handshakeLatch.await(timeoutInInt, TimeUnit.SECONDS)) {
				if (connectionState.get() != ConnectionState.Connected) {
					// Every failure path marks the state Failed, then calls cleanup and shutdown
					// before it throws.
					connectionState.set(ConnectionState.Failed);
					peerConnection.cleanup();
					peerConnection.shutdown();

					throw new ConnectException("Handshake error");
				}
			} else {
				connectionState.set(ConnectionState.Failed);
				peerConnection.cleanup();
				peerConnection.shutdown();
				// TimeoutException is checked and undeclared here; the outer catch passes it on
				// unchanged.
				throw new TimeoutException("Connection timed out after " + timeoutInInt + " s");
			}
		} catch (InterruptedException e) {
			connectionState.set(ConnectionState.Failed);
			peerConnection.cleanup();
			peerConnection.shutdown();
			throw e;
		}

		// Keep-alive starts its ping clock at connect time, before it is switched on.
		if (options.keepAlive) {
			peerConnection.lastPingTime.set(System.currentTimeMillis());
			peerConnection.keepAlive.set(true);
		}

    return peerConnection;
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Throws the given Throwable as T, which erasure leaves unchecked, so checked exceptions such as
   * InterruptedException reach the caller without wrapping; the return type only lets callers
   * write throw.
   */
  @SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
