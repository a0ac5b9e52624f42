package node;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import com.google.protobuf.ByteString;
import com.google.protobuf.x0_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.dag.BlockFetcher;
import app.dag.FileNodeCreator;
import app.store.BlockStore;
import app.swap.BlockAvailability;
import app.swap.SwapResponseStream;
import app.tasks.DatabaseBuilders;
import app.tasks.TaskRunnable;
import belrenia.pb.Belrenia$Data;
import builders.PBNodeBuilder;
import core.ChunkSource;
import core.IdentifyResponse;
import core.MessageFactory;
import elnedor.Cid;
import elnedor.Multiaddr;
import elnedor.MultiaddrList;
import elnedor.PbNodeCid;
import net.ipns.host.HostContext;
import net.ipns.host.TlsIdentity;
import p2p.identify.IdentifyService;
import crypto.PublicKeyUtils;
import quic.AbstractQuicConnection;
import quic.Connection;
import quic.ReadableStream;
import room.DatabaseBuilder;
import swap.pb.Swap$SwapRequest;
import swap.pb.Swap$SwapResponse;
import telretia.pb.Telretia$PBLink;
import telretia.pb.Telretia$PBNode;
import threads.lite.store.BlockStoreDatabase;

/**
 * Two nodes on loopback in one JVM: A dials B's QUIC server; identify, block swap and stream
 * negotiation between them.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class NodeHostTest {
    private final List<HostContext> hosts = new ArrayList<>();
    private HostContext a;
    private HostContext b;

    private HostContext host(String store) throws Exception {
        // The store name picks the node's database, so "A" and "B" keep separate blocks.
        return host(hosts, store);
    }

    /** A node with a block store of its own, added to hosts (to stop after the test). */
    public static HostContext host(List<HostContext> hosts, String store) throws Exception {
        return host(hosts, store, cid -> false);
    }

    /** As above; skipSwap true fetches through the block exchange instead of the swap protocol. */
    public static HostContext host(List<HostContext> hosts, String store, Function<Cid, Boolean> skipSwap) throws Exception {
        DatabaseBuilder builder = DatabaseBuilders.databaseBuilder(RuntimeEnvironment.getApplication(), BlockStoreDatabase.class, store);
        // In these tests the store queries run on the test thread, and the builder has to be told
        // to allow that.
        builder.allowMainThreadQueries = true;
        KeyPair keys = PublicKeyUtils.generateKeyPair();
        HostContext host = new HostContext(TlsIdentity.generate(keys.getPublic(), keys.getPrivate()),
                new BlockStore((BlockStoreDatabase) builder.build()), skipSwap);
        hosts.add(host);
        return host;
    }

    /** A block of one DAG node holding the text. */
    public static PbNodeCid block(String text) throws Exception {
        PBNodeBuilder node = new PBNodeBuilder();
        node.setNodeBytes(ByteString.copyFromUtf8(text));
        return PbNodeCid.fromNode((Telretia$PBNode) node.build());
    }

    /** The node's loopback address, one of those it gives. */
    public static Multiaddr address(HostContext host) {
        // The node is started first so that its server socket has a bound port to read.
        host.ensureStarted();
        Multiaddr loopback = Multiaddr.create(host.getPeerId(), InetAddress.getLoopbackAddress(), host.server.socket.getLocalPort());
        // Fails early if the node does not itself give out this loopback address.
        assertTrue(host.getListenAddresses().contains(loopback));
        return loopback;
    }

    @Before
    public void startHosts() throws Exception {
        a = host("A");
        b = host("B");
    }

    @After
    public void stopHosts() {
        // Stops every node added to hosts, including those made inside a test.
        hosts.forEach(HostContext::stop);
    }

    @Test
    public void identifyRunsBothWaysAndChecksTheTlsPeer() throws Exception {
        AbstractQuicConnection toB = a.dial(address(b));
        IdentifyResponse fromB = IdentifyService.requestIdentify(a.getPeerId(), toB).get(30, TimeUnit.SECONDS);
        assertEquals(b.getPeerId(), fromB.peerId);
        // Compared as sets, so the order in the response does not matter.
        assertEquals(b.getProtocols(), Set.of(fromB.protocols));
        assertEquals(b.getListenAddresses(), Set.of(fromB.listenAddresses));

        // B's only connection is the one A just opened.
        AbstractQuicConnection toA = b.getConnections().iterator().next();
        IdentifyResponse fromA = IdentifyService.requestIdentify(b.getPeerId(), toA).get(30, TimeUnit.SECONDS);
        assertEquals(a.getPeerId(), fromA.peerId);
        // containsAll, because A may offer protocols beyond these three.
        assertTrue(Set.of(fromA.protocols).containsAll(Set.of("/ipfs/id/1.0.0", "/ipfs/id/push/1.0.0", "/lite/swap/1.0.0")));
    }

    /** B's TLS certificate with another node key in identify. */
    @Test
    public void identifyWithAKeyOtherThanTheTlsPeersIsRejected() throws Exception {
        // A fresh node key paired with B's TLS certificate and private key. The handshake passes
        // as B, but identify reports another key.
        HostContext liar = new HostContext(new TlsIdentity(PublicKeyUtils.generateKeyPair().getPublic(),
                b.identity.certificate, b.identity.privateKey), b.blockStore, cid -> false);
        hosts.add(liar);
        // Dialed under B's peer id at the liar's socket.
        AbstractQuicConnection connection = a.dial(new Multiaddr(b.getPeerId(), address(liar).bytes));
        ExecutionException failed = assertThrows(ExecutionException.class,
                () -> IdentifyService.requestIdentify(a.getPeerId(), connection).get(30, TimeUnit.SECONDS));
        assertEquals("PeerId is not what is expected", failed.getCause().getMessage());
    }

    /** 600,000 bytes; 10 bytes and 432,144 bytes, whose last block's message ends in 0x0A. */
    @Test
    public void fetchesFilesFromThePeer() throws Exception {
        // A connects to B before any fetch, because readFile is given only a root CID and no
        // address.
        a.dial(address(b));
        for (byte[] content : files()) {
            // The file is made on B alone, so every block A reads has to come from B.
            Cid root = FileNodeCreator.createFile(b, new ChunkSource(new ByteArrayInputStream(content), content.length, null));
            assertArrayEquals(content, readFile(a, root));
            // The fetched root now sits in A's own store.
            assertTrue(((BlockStore) a.blockStore).hasBlock(root));
        }
    }

    public static List<byte[]> files() {
        List<byte[]> files = new ArrayList<>();
        // Seeding with the size gives the same bytes on every run.
        for (int size : new int[]{600_000, 432_144}) {
            byte[] content = new byte[size];
            new Random(size).nextBytes(content);
            files.add(content);
        }
        files.add("ten bytes\n".getBytes());
        return files;
    }

    /** The file's bytes, fetched block by block by the node. */
    public static byte[] readFile(HostContext node, Cid root) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // One 60-second deadline covers the whole tree, not each block.
        readFile(node, root, out, System.nanoTime() + TimeUnit.SECONDS.toNanos(60));
        return out.toByteArray();
    }

    private static void readFile(HostContext node, Cid cid, ByteArrayOutputStream out, long giveUpAt) throws Exception {
        // The supplier turns true once the deadline has passed.
        Telretia$PBNode block = BlockFetcher.fetchBlock(node, () -> System.nanoTime() > giveUpAt, cid);
        out.write(Belrenia$Data.parseFrom(block.getData()).getData().toByteArray());
        // Depth first: a node's own data comes before its links, in link order, which rebuilds the
        // bytes in file order.
        for (Telretia$PBLink link : block.getLinksList()) {
            readFile(node, Cid.parse(link.getHash().toByteArray()), out, giveUpAt);
        }
    }

    @Test
    public void missingBlockIsAnsweredDontHave() throws Exception {
        x0_2 request = Swap$SwapRequest.newBuilder();
        request.d();
        // The request names the CID of a block that neither node has stored.
        Swap$SwapRequest.setBlockOf((Swap$SwapRequest) request.h, ByteString.copyFrom(block("nowhere").cid.toByteArray()));

        CompletableFuture<Swap$SwapResponse> response = new CompletableFuture<>();
        // The request goes out with the multistream header and the swap protocol named ahead of
        // it.
        Connection.createStream(a.dial(address(b)), new SwapResponseStream(response))
                .write(MessageFactory.create((Swap$SwapRequest) request.build(), "/multistream/1.0.0", "/lite/swap/1.0.0"), true);
        // B answers DontHave rather than leaving the request unanswered.
        assertEquals(BlockAvailability.DontHave, response.get(30, TimeUnit.SECONDS).getStatus());

        long giveUpAt = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        // A fetch through A fails with this message within the 30-second deadline.
        Exception missing = assertThrows(Exception.class, () -> BlockFetcher.fetchBlock(a, () -> System.nanoTime() > giveUpAt, block("nowhere").cid));
        assertEquals("Block not found", missing.getMessage());
    }

    /** A file of exactly the chunks that a node links directly is that one node. */
    @Test
    public void fileFillingOneNodeLinksItsChunksAlone() throws Exception {
        // 174 chunks of 262,144 bytes make 45,613,056 bytes. The root links every chunk itself,
        // with no layer in between.
        int size = 174 * 262144;
        Cid root = FileNodeCreator.createFile(b, new ChunkSource(new ByteArrayInputStream(new byte[size]), size, null));
        // B made the file, so the root is read from B's own store.
        Telretia$PBNode node = BlockFetcher.fetchBlock(b, () -> false, root);
        assertEquals(174, node.getLinksCount());
        assertEquals(size, Belrenia$Data.parseFrom(node.getData()).getFilesize());
    }

    @Test
    public void unknownProtocolIsAnsweredNa() throws Exception {
        BlockingQueue<String> tokens = new LinkedBlockingQueue<>();
        // Records each protocol token and each error in the order they arrive.
        Connection.createStream(a.dial(address(b)), new Connection() {
            @Override
            public void onError(Throwable error) {
                tokens.add(error.toString());
            }

            @Override
            public void onProtocol(ReadableStream stream, String protocol) {
                tokens.add(protocol);
            }

            @Override
            public void onMessage(ReadableStream stream, byte[] data) {
            }

            @Override
            public void onStreamClosed(ReadableStream stream) {
            }
        }).write(MessageFactory.encodeProtocols("/multistream/1.0.0", "/unknown/1.0.0"), false);
        assertEquals("/multistream/1.0.0", tokens.poll(30, TimeUnit.SECONDS));
        // B echoes the multistream header, then refuses the unknown protocol with "na".
        assertEquals("na", tokens.poll(30, TimeUnit.SECONDS));
    }

    /** TaskRunnable kinds 11 and 12: an address whose peer answers is kept; one naming another peer is not. */
    @Test
    public void peerStoreKeepsTheCheckedPeers() {
        Multiaddr good = address(b);
        MultiaddrList addresses = new MultiaddrList();
        addresses.add(good);
        // B's socket under A's own peer id: this address names another peer and must not be kept.
        addresses.add(new Multiaddr(a.getPeerId(), good.bytes));
        new TaskRunnable(a.peerStore, 11, addresses).run();
        // Only B is kept.
        assertEquals(Set.of(b.getPeerId()), a.peerStore.peers.keySet());
        // The connection A opened while checking goes to B.
        assertEquals(b.getPeerId(), a.getConnections().iterator().next().getRemotePeerId());
    }
}
