/*
 * Runs two hosts, A and B, with B wrapped by an ExchangePeer, and checks fetching over the block
 * exchange between them. Hosts are made through NodeHostTest.host with the shared hosts list,
 * which stopHosts walks after each test. The tests cover protocol negotiation through
 * StreamProtocolHandler, fetching whole files built on B, and a block whose stored data does not
 * match the CID it was stored under.
 */
package exchange;

import static node.NodeHostTest.block;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;



import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.MainActivityTest;
import app.dag.BlockFetcher;
import app.dag.FileNodeCreator;
import app.ipfs.brinevik.Exchange;
import app.ipfs.brinevik.StreamProtocolHandler;
import app.store.BlockStore;
import core.ChunkSource;
import core.MessageFactory;
import elnedor.Cid;
import elnedor.PbNodeCid;
import net.ipns.host.HostContext;
import node.NodeHostTest;
import quic.Connection;
import remote.ExchangePeer;
import telretia.pb.Telretia$PBNode;

/**
 * A node that fetches through the block exchange (skipSwap) and the exchange peer stand-in on
 * loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockExchangeTest {
    /**
     * Passed to NodeHostTest.host; stopHosts stops whatever is recorded here, including hosts a
     * test makes itself.
     */
    private final List<HostContext> hosts = new ArrayList<>();
    private HostContext a;
    private HostContext remote;

    private HostContext host(String store) throws Exception {
        HostContext host = NodeHostTest.host(hosts, store, cid -> true);
        // Started here so each test can dial right away.
        host.ensureStarted();
        return host;
    }

    @Before
    public void startHosts() throws Exception {
        a = host("A");
        remote = host("B");
        // The ExchangePeer is not kept; constructing it against B is all the tests use of it.
        new ExchangePeer(remote);
    }

    @After
    public void stopHosts() {
        hosts.forEach(HostContext::stop);
    }

    @Test
    public void streamProtocolHandlerTellsWhetherThePeerSpeaksTheExchange() throws Exception {
        HostContext not = host("C");
        // Host C drops the exchange protocol from its list, so negotiation with it must fail.
        not.protocols.remove(Exchange.PROTOCOL);

        CompletableFuture<Object> yes = new CompletableFuture<>();
        Connection.createStream(a.dial(NodeHostTest.address(remote)), new StreamProtocolHandler(yes))
                .write(MessageFactory.encodeProtocols("/multistream/1.0.0", Exchange.PROTOCOL), false);
        // Completing with null means the remote accepted the exchange protocol.
        assertNull(yes.get(30, TimeUnit.SECONDS));

        CompletableFuture<Object> no = new CompletableFuture<>();
        Connection.createStream(a.dial(NodeHostTest.address(not)), new StreamProtocolHandler(no))
                .write(MessageFactory.encodeProtocols("/multistream/1.0.0", Exchange.PROTOCOL), false);
        ExecutionException failed = assertThrows(ExecutionException.class, () -> no.get(30, TimeUnit.SECONDS));
        // The failure carries the remote's refusal as its cause message.
        assertEquals("Token na not supported", failed.getCause().getMessage());
    }

    @Test
    public void blockFetcherGetsFilesFromTheExchangePeer() throws Exception {
        // Dialling first gives A a connection to B before any fetch asks for blocks.
        a.dial(NodeHostTest.address(remote));
        for (byte[] content : NodeHostTest.files()) {
            // The file is chunked and stored on B only, so every block A reads must come through
            // the exchange.
            Cid root = FileNodeCreator.createFile(remote, new ChunkSource(new ByteArrayInputStream(content), content.length, null));
            assertArrayEquals(content, NodeHostTest.readFile(a, root));
            // After the read, the root block sits in A's own block store.
            assertTrue(((BlockStore) a.blockStore).hasBlock(root));
        }
    }

    /**
     * The peer keeps another block's data under the wanted CID: that data counts only under its own
     * CID, whose fetch the peer answers don't-have and which still gets it; the wanted CID's fetch is
     * left to its cancel.
     */
    @Test
    public void dataCountsOnlyUnderItsOwnCidAndDontHaveLeavesTheFetchToItsCancel() throws Exception {
        PbNodeCid wanted = block("wanted");
        PbNodeCid other = block("other");
        ((BlockStore) remote.blockStore).putBlock(new PbNodeCid(wanted.cid, other.nodeBytes));
        a.dial(NodeHostTest.address(remote));
        long giveUpAt = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The fetch of other runs on its own thread and cancels only after the 30-second deadline.
        Future<Telretia$PBNode> fetchOther = executor.submit(() -> BlockFetcher.fetchBlock(a, () -> System.nanoTime() > giveUpAt, other.cid));
        // Waiting until A has registered its want for other means both wants are pending together
        // before the wanted fetch starts.
        MainActivityTest.await(() -> a.exchange.wants.containsKey(other.cid));

        // The wanted fetch cancels once fetchOther finishes, so it ends by cancel rather than by
        // any reply about wanted.
        Exception canceled = assertThrows(Exception.class, () -> BlockFetcher.fetchBlock(a, () -> fetchOther.isDone() || System.nanoTime() > giveUpAt, wanted.cid));
        assertEquals("canceled operation", canceled.getMessage());
        assertEquals(Telretia$PBNode.parseFrom(other.nodeBytes), fetchOther.get(30, TimeUnit.SECONDS));
        // The mismatched data was not stored under the wanted CID.
        assertFalse(((BlockStore) a.blockStore).hasBlock(wanted.cid));
        executor.shutdown();
    }
}
