package node;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.protobuf.ByteString;
import com.google.protobuf.x0_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.dag.BlockFetcher;
import app.dag.FileNodeCreator;
import app.repository.AppRepository;
import app.store.BlockStore;
import app.swap.SwapResponseStream;
import app.swap2.BlockAvailability;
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
import p5.PublicKeyUtils;
import quic.AbstractQuicConnection;
import quic.Connection;
import quic.ReadableStream;
import room.DatabaseBuilder;
import swap.pb.Swap$SwapRequest;
import swap.pb.Swap$SwapResponse;
import telretia.pb.Telretia$PBLink;
import telretia.pb.Telretia$PBNode;
import threads.lite.store.BlockStoreDatabase;
import threads.server.services.DaemonService;

/**
 * Two nodes on loopback in one JVM: A dials B's QUIC server; identify, block swap and stream
 * negotiation between them; the node the daemon service starts.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class NodeHostTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<HostContext> hosts = new ArrayList<>();
    private HostContext a;
    private HostContext b;

    private HostContext host(String store) throws Exception {
        return host(hosts, store);
    }

    /** A node with a block store of its own, added to hosts (to stop after the test). */
    public static HostContext host(List<HostContext> hosts, String store) throws Exception {
        DatabaseBuilder builder = DatabaseBuilders.databaseBuilder(RuntimeEnvironment.getApplication(), BlockStoreDatabase.class, store);
        builder.allowMainThreadQueries = true;
        KeyPair keys = PublicKeyUtils.generateKeyPair();
        HostContext host = new HostContext(TlsIdentity.generate(keys.getPublic(), keys.getPrivate()),
                new BlockStore((BlockStoreDatabase) builder.build()), cid -> false);
        hosts.add(host);
        return host;
    }

    public static Multiaddr address(HostContext host) {
        host.ensureStarted();
        return host.getListenAddresses().iterator().next();
    }

    @Before
    public void startHosts() throws Exception {
        a = host("A");
        b = host("B");
    }

    /** The daemon's node and its block store are singletons: later tests start without them. */
    @After
    public void stopHosts() throws Exception {
        hosts.forEach(HostContext::stop);
        BlockStore.INSTANCE = null;
        Field repository = AppRepository.class.getDeclaredField("instance");
        repository.setAccessible(true);
        repository.set(null, null);
    }

    @Test
    public void identifyRunsBothWaysAndChecksTheTlsPeer() throws Exception {
        AbstractQuicConnection toB = a.dial(address(b));
        IdentifyResponse fromB = IdentifyService.requestIdentify(a.getPeerId(), toB).get(5, TimeUnit.SECONDS);
        assertEquals(b.getPeerId(), fromB.peerId);
        assertEquals(b.getProtocols(), Set.of(fromB.protocols));
        assertEquals(b.getListenAddresses(), Set.of(fromB.listenAddresses));

        AbstractQuicConnection toA = b.getConnections().iterator().next();
        IdentifyResponse fromA = IdentifyService.requestIdentify(b.getPeerId(), toA).get(5, TimeUnit.SECONDS);
        assertEquals(a.getPeerId(), fromA.peerId);
        assertTrue(Set.of(fromA.protocols).containsAll(Set.of("/ipfs/id/1.0.0", "/ipfs/id/push/1.0.0", "/lite/swap/1.0.0")));
    }

    /** B's TLS certificate with another node key in identify. */
    @Test
    public void identifyWithAKeyOtherThanTheTlsPeersIsRejected() throws Exception {
        HostContext liar = new HostContext(new TlsIdentity(PublicKeyUtils.generateKeyPair().getPublic(),
                b.identity.certificate, b.identity.privateKey), b.blockStore, cid -> false);
        hosts.add(liar);
        AbstractQuicConnection connection = a.dial(new Multiaddr(b.getPeerId(), address(liar).bytes));
        ExecutionException failed = assertThrows(ExecutionException.class,
                () -> IdentifyService.requestIdentify(a.getPeerId(), connection).get(5, TimeUnit.SECONDS));
        assertEquals("PeerId is not what is expected", failed.getCause().getMessage());
    }

    @Test
    public void fetchesAMultiBlockFileFromThePeer() throws Exception {
        byte[] content = new byte[600_000];
        new Random(7).nextBytes(content);
        Cid root = FileNodeCreator.createFile(b, new ChunkSource(new ByteArrayInputStream(content), content.length, null));
        a.dial(address(b));

        ByteArrayOutputStream read = new ByteArrayOutputStream();
        readFile(root, read);
        assertArrayEquals(content, read.toByteArray());
        assertTrue(((BlockStore) a.blockStore).hasBlock(root));
    }

    private void readFile(Cid cid, ByteArrayOutputStream out) throws Exception {
        Telretia$PBNode node = BlockFetcher.fetchBlock(a, () -> false, cid);
        out.write(Belrenia$Data.parseFrom(node.getData()).getData().toByteArray());
        for (Telretia$PBLink link : node.getLinksList()) {
            readFile(Cid.parse(link.getHash().toByteArray()), out);
        }
    }

    @Test
    public void missingBlockIsAnsweredDontHave() throws Exception {
        PBNodeBuilder node = new PBNodeBuilder();
        node.setNodeBytes(ByteString.copyFromUtf8("nowhere"));
        x0_2 request = Swap$SwapRequest.newBuilder();
        request.d();
        Swap$SwapRequest.setBlockOf((Swap$SwapRequest) request.h, ByteString.copyFrom(PbNodeCid.fromNode((Telretia$PBNode) node.b()).cid.toByteArray()));

        CompletableFuture<Swap$SwapResponse> response = new CompletableFuture<>();
        Connection.createStream(a.dial(address(b)), new SwapResponseStream(response))
                .write(MessageFactory.create((Swap$SwapRequest) request.b(), "/multistream/1.0.0", "/lite/swap/1.0.0"), true);
        assertEquals(BlockAvailability.DontHave, response.get(5, TimeUnit.SECONDS).getStatus());
    }

    @Test
    public void unknownProtocolIsAnsweredNa() throws Exception {
        BlockingQueue<String> tokens = new LinkedBlockingQueue<>();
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
        assertEquals("/multistream/1.0.0", tokens.poll(5, TimeUnit.SECONDS));
        assertEquals("na", tokens.poll(5, TimeUnit.SECONDS));
    }

    /** TaskRunnable kinds 11 and 12: an address whose peer answers is kept; one naming another peer is not. */
    @Test
    public void peerStoreKeepsTheCheckedPeers() {
        Multiaddr good = address(b);
        MultiaddrList addresses = new MultiaddrList();
        addresses.add(good);
        addresses.add(new Multiaddr(a.getPeerId(), good.bytes));
        new TaskRunnable(a.peerStore, 11, addresses).run();
        assertEquals(Set.of(b.getPeerId()), a.peerStore.peers.keySet());
        assertEquals(b.getPeerId(), a.getConnections().iterator().next().getTlsEngine());
    }

    @Test
    public void nodeStartedByTheDaemonServiceAnswersADial() throws Exception {
        ServiceController<DaemonService> service = Robolectric.buildService(DaemonService.class,
                new Intent("ACTION_START_SERVICE")).create().startCommand(0, 1);
        AppRepository repository = AppRepository.getInstance(context);
        Multiaddr node = Multiaddr.parse(repository.session.addresses.get(0));
        assertEquals(repository.getHost().getPeerId(), node.peerId);

        IdentifyResponse identify = IdentifyService.requestIdentify(a.getPeerId(), a.dial(node)).get(5, TimeUnit.SECONDS);
        assertEquals(node.peerId, identify.peerId);
        service.destroy();
        assertEquals(List.of(), repository.session.addresses);
    }
}
