/*
 * Runs a QUIC client against a SocketReceiver over loopback UDP. It checks the peer-identity
 * checks in both directions, stream traffic both ways, out-of-order reassembly, message framing,
 * recovery of a dropped datagram, dialing through nested DNS records and the idle close. Before
 * each test a server with fresh identities starts on a free port. Its accept callback fills
 * accepted, and every Recorder on either side appends "name:text" entries to received, which the
 * tests read to learn what each side saw.
 */
package quic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import core.AddressUtil;
import decode.FrameDecodeState;
import elnedor.Multiaddr;
import elnedor.PeerId;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import net.ipns.host.TlsIdentity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;

/**
 * Dials through QuicConnector to a SocketReceiver on loopback: TLS 1.3 with peer-identity
 * certificates both ways, a stream, the probe timer and the idle timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class QuicDialTest {
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    /**
     * Lets a test inspect the server side of a dial, or show with a timed poll that no connection
     * was completed.
     */
    private final BlockingQueue<QuicConnectionImpl> accepted = new LinkedBlockingQueue<>();
    /**
     * Recorder is an inner class, so client and server recorders share this queue; it is a
     * blocking queue because callbacks may arrive on other threads.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private TlsIdentity serverIdentity;
    private TlsIdentity clientIdentity;
    private SocketReceiver server;

    /** Replies "pong" and ends its side when the client's message ends the stream. */
    private final Connection serverHandler = new Recorder("server") {
        @Override
        public void onMessage(ReadableStream stream, byte[] data) {
            // Recording comes first, then the framed "pong" goes back with fin set, which the
            // client reports as its message and as its stream's end.
            super.onMessage(stream, data);
            stream.write(message("pong"), true);
        }
    };

    /**
     * A new EC key pair on each call gives each test distinct server and client peer ids.
     */
    private static TlsIdentity identity() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("EC").generateKeyPair();
        return TlsIdentity.generate(keys.getPublic(), keys.getPrivate());
    }

    /**
     * "ping" becomes {4, 'p', 'i', 'n', 'g'}. Text must stay under 128 bytes: a larger length
     * would set the byte's top bit, which in the varint prefix of messagesAreFramedAcrossChunks
     * marks a continuation byte.
     */
    private static byte[] message(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] framed = new byte[bytes.length + 1];
        framed[0] = (byte) bytes.length;
        System.arraycopy(bytes, 0, framed, 1, bytes.length);
        return framed;
    }

    @Before
    public void startServer() throws Exception {
        serverIdentity = identity();
        clientIdentity = identity();
        server = new SocketReceiver(new DatagramSocket(0, loopback), serverIdentity, serverHandler, accepted::add);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The expected peer id travels in the address and is checked against the server's certificate,
     * so a wrong id fails the dial with ConnectException.
     */
    private QuicClientConnection dial(PeerId expected, int port) throws Exception {
        return QuicConnector.connect(new Recorder("client"), Multiaddr.create(expected, loopback, port),
                new ConnectionOptions(false), clientIdentity, new AddressUtil());
    }

    @Test
    public void dialCheckedBothWaysAndStreamCarriesDataBothWays() throws Exception {
        QuicClientConnection client = dial(serverIdentity.peerId, server.socket.getLocalPort());
        assertTrue(client.isConnected());
        // The server learned the client's peer id, so the client presented its certificate too; a
        // 30-second timeout returns null and fails here.
        QuicConnectionImpl serverSide = accepted.poll(30, TimeUnit.SECONDS);
        assertEquals(clientIdentity.peerId, serverSide.getRemotePeerId());

        ReadableStream stream = Connection.createStream(client, new Recorder("client"));
        stream.write(message("ping"), true);
        // Events from both sides arrive in no fixed order, hence the set; a timed-out poll adds
        // null and an error adds an "error" entry, so either breaks the equality.
        Set<String> events = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            events.add(received.poll(30, TimeUnit.SECONDS));
        }
        assertEquals(Set.of("server:ping", "server:finished", "client:pong", "client:finished"), events);
        client.close();
    }

    /** Chunks out of order: one inside data delivered before it, one overlapping it, with fin. */
    @Test
    public void overlappingChunksAreDeliveredOnce() throws Exception {
        QuicClientConnection client = dial(serverIdentity.peerId, server.socket.getLocalPort());
        ByteArrayOutputStream delivered = new ByteArrayOutputStream();
        ReadableStream stream = new ReadableStream(client, 1, s -> (Consumer<ReceiveEvent>) event -> delivered.writeBytes(event.data));
        // Expected "abcdef": "b" at 1 and "def" at 3 wait for the gap at 0. Once "abcd" fills 0 to
        // 3, "b" and the "d" of "def" are already covered, which leaves only "ef" as new bytes.
        stream.receiveChunk(new StreamFrame(1, 1, "b".getBytes(), false));
        stream.receiveChunk(new StreamFrame(1, 3, "def".getBytes(), true));
        stream.receiveChunk(new StreamFrame(1, 0, "abcd".getBytes(), false));
        assertEquals("abcdef", delivered.toString());
        assertTrue(stream.finReceived);
        client.close();
    }

    /** A length prefix cut by a chunk's end waits for the next chunk; an oversized length is refused. */
    @Test
    public void messagesAreFramedAcrossChunks() throws Exception {
        FrameDecodeState state = new FrameDecodeState(new Recorder("framed"));
        String text = "x".repeat(200);
        // 0xc8 0x01 is the varint 200: the top bit of 0xc8 says another byte follows, so its low
        // bits, 72, add to 1 × 128, which matches the 200-byte text.
        byte[] framed = ByteBuffer.allocate(202).put((byte) 0xc8).put((byte) 0x01).put(text.getBytes(StandardCharsets.UTF_8)).array();
        // One prefix byte alone cannot give the length, so nothing is delivered until the second
        // call brings the other 201 bytes.
        FrameDataConsumer.decodeFrameData(state, null, ByteBuffer.wrap(framed, 0, 1));
        FrameDataConsumer.decodeFrameData(state, null, ByteBuffer.wrap(framed, 1, 201));
        // poll without a timeout works only because delivery happened on this thread inside
        // decodeFrameData.
        assertEquals("framed:" + text, received.poll());
        // Four bytes, three of them with continuation bits, give 127 + 127×128 + 127×16384 +
        // 127×2097152 = 268,435,455, a length the decoder refuses.
        assertThrows(IllegalStateException.class, () -> FrameDataConsumer.decodeFrameData(new FrameDecodeState(new Recorder("framed")),
                null, ByteBuffer.wrap(new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, 0x7f})));
    }

    @Test
    public void dialExpectingAnotherPeerIsRefused() throws Exception {
        PeerId other = identity().peerId;
        assertThrows(ConnectException.class, () -> dial(other, server.socket.getLocalPort()));
        // Half a second with no accepted connection shows the refused handshake completed nothing
        // on the server side.
        assertEquals(null, accepted.poll(500, TimeUnit.MILLISECONDS));
    }

    /** The client's first datagram (its ClientHello) is dropped on the way. */
    @Test
    public void lostDatagramIsRecoveredByProbeTimer() throws Exception {
        // The client dials this socket and the relay forwards both ways, so the server sees the
        // proxy as its client.
        DatagramSocket proxy = new DatagramSocket(0, loopback);
        Thread relay = new Thread(() -> {
            SocketAddress clientAddress = null;
            int fromClient = 0;
            try {
                while (true) {
                    DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
                    proxy.receive(packet);
                    // Both ends are on loopback, so the source port alone separates server
                    // replies, which go to the last client address, from client datagrams.
                    if (packet.getPort() == server.socket.getLocalPort()) {
                        packet.setSocketAddress(clientAddress);
                    } else {
                        clientAddress = packet.getSocketAddress();
                        // The first client datagram is counted and discarded, and every later one
                        // is forwarded; closing proxy in the finally block makes receive throw and
                        // ends the loop.
                        if (++fromClient == 1) {
                            continue;
                        }
                        packet.setSocketAddress(server.socket.getLocalSocketAddress());
                    }
                    proxy.send(packet);
                }
            } catch (Exception closed) {
                // proxy closed
            }
        });
        relay.start();
        try {
            // This dial only completes if the client's probe timer resends what the server never
            // received.
            QuicClientConnection client = dial(serverIdentity.peerId, proxy.getLocalPort());
            assertTrue(client.isConnected());
            client.close();
        } finally {
            proxy.close();
        }
    }

    /** A DNS server on loopback: a TXT record for each name of records, NXDOMAIN for any other. */
    private DatagramSocket dnsServer(Map<String, String> records) throws Exception {
        DatagramSocket socket = new DatagramSocket(0, loopback);
        new Thread(() -> {
            try {
                while (true) {
                    DatagramPacket packet = new DatagramPacket(new byte[512], 512);
                    socket.receive(packet);
                    Message query = new Message(Arrays.copyOf(packet.getData(), packet.getLength()));
                    // The reply keeps the query's id, sets QR and echoes the question, as a
                    // resolver needs to match the reply to its query.
                    Message answer = new Message(query.getHeader().getID());
                    answer.getHeader().setFlag(Flags.QR);
                    answer.addRecord(query.getQuestion(), Section.QUESTION);
                    // Names are absolute, so their text ends with a dot and the map keys carry
                    // one; unknown names get NXDOMAIN and no answer.
                    String text = records.get(query.getQuestion().getName().toString());
                    if (text == null) {
                        answer.getHeader().setRcode(Rcode.NXDOMAIN);
                    } else {
                        answer.addRecord(new TXTRecord(query.getQuestion().getName(), DClass.IN, 60, text), Section.ANSWER);
                    }
                    byte[] wire = answer.toWire();
                    socket.send(new DatagramPacket(wire, wire.length, packet.getSocketAddress()));
                }
            } catch (IOException closed) {
                // server stopped
            }
        }).start();
        return socket;
    }

    @Test
    public void dnsaddrIsDialedThroughNestedRecords() throws Exception {
        PeerId id = serverIdentity.peerId;
        Multiaddr node = Multiaddr.create(id, loopback, server.socket.getLocalPort());
        // The outer record only points at another /dnsaddr name, so the connector must resolve
        // twice to reach the node's address; closing the socket stops the DNS thread.
        try (DatagramSocket dns = dnsServer(Map.of("_dnsaddr.outer.test.", "dnsaddr=/dnsaddr/inner.test/p2p/" + id,
                "_dnsaddr.inner.test.", "dnsaddr=" + node))) {
            AddressUtil settings = new AddressUtil();
            settings.resolverConfig.server = (InetSocketAddress) dns.getLocalSocketAddress();
            QuicClientConnection client = QuicConnector.connect(new Recorder("client"), Multiaddr.parse("/dnsaddr/outer.test/p2p/" + id),
                    new ConnectionOptions(false), clientIdentity, settings);
            assertEquals(node.getPort(), client.remoteAddress.getPort());
            assertTrue(client.isConnected());
            client.close();
            // nowhere.test has no record, so resolution yields no address at all.
            ConnectException failed = assertThrows(ConnectException.class, () -> QuicConnector.connect(new Recorder("client"),
                    Multiaddr.parse("/dnsaddr/nowhere.test/p2p/" + id), new ConnectionOptions(false), clientIdentity, settings));
            assertEquals("no addresses left", failed.getMessage());
        }
    }

    @Test
    public void idleConnectionTimesOut() throws Exception {
        QuicClientConnection client = dial(serverIdentity.peerId, server.socket.getLocalPort());
        client.idleTimeout.set(300);
        // Checks every 50 ms for up to 30 seconds, so a connection that never closes fails the
        // assertion instead of hanging the test.
        long deadline = System.currentTimeMillis() + 30_000;
        while (client.state.get() != ConnectionState.Closed && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(ConnectionState.Closed, client.state.get());
    }

    /** Notes each message and stream end as "name:text". */
    private class Recorder implements Connection {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        @Override
        public void onError(Throwable error) {
            received.add(name + ":error " + error);
        }

        @Override
        public void onProtocol(ReadableStream stream, String protocol) {
        }

        @Override
        public void onMessage(ReadableStream stream, byte[] data) {
            received.add(name + ":" + new String(data, StandardCharsets.UTF_8));
        }

        @Override
        public void onStreamClosed(ReadableStream stream) {
        }

        @Override
        public void onFinished() {
            received.add(name + ":finished");
        }
    }
}
