/*
 * Tests the app's database-backed stores under Robolectric: blocks with table-invalidation
 * notices, pages keyed by peer id, the record loader that reads the node's own page, a capped
 * random-peer query and stored swarm addresses. The stores are singletons, so they are forgotten
 * before and after each test. Each database a test opens is added to opened so that it is closed
 * afterwards.
 */
package store;

import static app.MainActivityTest.background;
import static node.NodeHostTest.block;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import a1.j_2;
import a1.x_2;
import app.MainActivityTest;
import app.listeners.RecordLoader;
import app.records.RecordDefaults;
import app.repository.AppRepository;
import app.store.BlockStore;
import app.store.FabAnimatorAdapter;
import app.store.MultiaddrStore;
import app.store.PageStore;
import app.store.PeerStore;
import app.tasks.DatabaseBuilders;
import elnedor.Cid;
import elnedor.Digest;
import elnedor.Multiaddr;
import elnedor.PbNodeCid;
import elnedor.Peer;
import elnedor.PeerId;
import record.pb.RecordOuterClass$Record;
import room.DatabaseBuilder;
import room.InsertionAdapter;
import storage.StoredRecord;
import threads.lite.store.PeerDatabase;

@RunWith(RobolectricTestRunner.class)
public class StoreDatabasesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<x_2> opened = new ArrayList<>();

    private static Multiaddr address(PeerId peerId, int port) {
        return Multiaddr.create(peerId, InetAddress.getLoopbackAddress(), port);
    }

    // The stores are singletons; Robolectric keeps statics between tests but not the database files.
    @Before
    @After
    public void forgetStores() throws Exception {
        MainActivityTest.forgetSingletons();
        // JUnit makes a new instance for each test, so opened is empty in the @Before run and only
        // the @After run closes anything.
        opened.forEach(database -> database.i().openHelper.close());
    }

    @Test
    public void blockPutHasGetClearTellsObservers() throws Exception {
        BlockStore store = BlockStore.getInstance(context);
        opened.add(store.database);
        List<Set<String>> changes = new ArrayList<>();
        // Each invalidation passes the set of changed tables, so one successful put adds exactly
        // one {"Block"} entry.
        store.database.invalidationTracker.addObserver(new j_2("Block") {
            @Override
            public void onInvalidated(Set<String> tables) {
                changes.add(tables);
            }
        });
        PbNodeCid block = block("hello");
        assertFalse(store.hasBlock(block.cid));
        assertNull(store.getBlock(block.cid));

        store.putBlock(block);
        assertTrue(store.hasBlock(block.cid));
        PbNodeCid read = store.getBlock(block.cid);
        assertEquals(block.cid, read.cid);
        assertArrayEquals(block.nodeBytes, read.nodeBytes);
        assertEquals(List.of(Set.of("Block")), changes);

        // A failed insert rolls back, so no table changed.
        assertThrows(SQLiteConstraintException.class, () -> store.putBlock(new PbNodeCid(block("other").cid, null)));
        assertEquals(1, changes.size());

        store.database.d();
        assertFalse(store.hasBlock(block.cid));
        assertEquals(2, changes.size());
    }

    @Test
    public void pagePutGetUpdate() throws Exception {
        PageStore store = PageStore.getInstance(context);
        opened.add(store.database);
        PeerId peerId = new PeerId(new byte[]{0, 36, 8, 1, 18, 32, 7});
        Cid first = block("first").cid;
        Cid second = block("second").cid;
        StoredRecord record = new StoredRecord(peerId, first, new Date());
        // putPage refuses to run on the test thread, so every later page call goes through
        // background.
        assertThrows(IllegalStateException.class, () -> store.putPage(record));

        assertNull(background(() -> store.getPage(peerId)));
        background(() -> {
            store.putPage(record);
            return null;
        });
        assertEquals(first, background(() -> store.getPage(peerId)));
        background(() -> {
            store.updatePage(peerId, second, new Date());
            return null;
        });
        assertEquals(second, background(() -> store.getPage(peerId)));
    }

    /** RecordLoader gets the node's own page as its record, or the default data with no key. */
    @Test
    public void recordLoaderGetsTheNodesStoredRecord() throws Exception {
        AppRepository repository = AppRepository.getInstance(context);
        opened.add(PageStore.getInstance(context).database);
        List<byte[]> decoded = new ArrayList<>();
        // This decoder records the key and data it receives, two entries per get, and returns an
        // empty record; entries 0 and 1 come from the first get, 2 and 3 from the second.
        RecordLoader loader = new RecordLoader(repository, (key, data) -> {
            decoded.add(key);
            decoded.add(data);
            return RecordOuterClass$Record.getDefaultInstance();
        });
        // With no page stored, the loader passes a null key and the default data.
        background(loader::get);
        assertNull(decoded.get(0));
        assertArrayEquals(RecordDefaults.DATA, decoded.get(1));

        PeerId self = repository.getHost().getPeerId();
        Cid page = block("page").cid;
        background(() -> {
            // Another peer's page is stored first, so the loader has to pick the row for the
            // node's own peer id.
            PageStore.getInstance(context).putPage(new StoredRecord(new PeerId(new byte[]{0, 36, 8, 1, 18, 32, 8}), block("other").cid, new Date()));
            PageStore.getInstance(context).putPage(new StoredRecord(self, page, new Date()));
            return loader.get();
        });
        assertArrayEquals(self.bytes, decoded.get(2));
        assertArrayEquals(Cid.toBytes(page), decoded.get(3));
    }

    @Test
    public void randomPeersBoundedByLimit() throws Exception {
        DatabaseBuilder builder = DatabaseBuilders.databaseBuilder(context, PeerDatabase.class, "PeerDatabase");
        // Lets queries run on the main thread, where this test calls the store.
        builder.allowMainThreadQueries = true;
        PeerStore store = new PeerStore((PeerDatabase) builder.fallbackToDestructiveMigration().build());
        opened.add(store.database);
        FabAnimatorAdapter dao = store.database.getPeerDao();
        // All 201 inserts share one transaction; peer i has id bytes {1, i} and port 4000 + i, and
        // it is replaceable when i is even.
        store.database.beginTransaction();
        for (int i = 0; i < 201; i++) {
            ((InsertionAdapter) dao.operation).insert(new Peer(new Digest(new byte[]{1, (byte) i}), address(null, 4000 + i), i % 2 == 0));
        }
        store.database.setTransactionSuccessful();
        store.database.endTransaction();

        // 201 stored but 200 returned shows the cap. The row's id byte then predicts its fields,
        // so id byte 7 must carry port 4007 and replaceable false.
        ArrayList peers = store.getRandomPeers();
        assertEquals(200, peers.size());
        Peer peer = (Peer) peers.get(0);
        int i = peer.id.bytes[1] & 0xff;
        assertEquals(address(null, 4000 + i), peer.multiaddr);
        assertEquals(i % 2 == 0, peer.replaceable);
    }

    @Test
    public void swarmAddresses() {
        MultiaddrStore dao = MultiaddrStore.getInstance(context);
        opened.add(dao.database);
        PeerId peerId = new PeerId(new byte[]{0, 36, 8, 1, 18, 32, 9});
        List<Multiaddr> stored = List.of(address(peerId, 4001), address(peerId, 4002));
        for (Multiaddr multiaddr : stored) {
            ((InsertionAdapter) dao.database.getSwarmDao().ys).insert(multiaddr);
        }
        // Compared as a List, so getAddresses must return the two addresses in insertion order.
        assertEquals(stored, dao.getAddresses());
    }
}
