/*
 * Stores blocks keyed by Cid in a BlockStoreDatabase and walks the links inside stored nodes.
 * getInstance lazily builds one shared store, and getBlock, hasBlock and putBlock go through the
 * block DAO. That DAO is a TypedArrayWrapper whose target is the database, whose attributes are
 * the insertion adapter and whose cache is the SharedStatements. collectBlocks and deleteBlocks
 * recurse through each node's links, parsing the block bytes as a Telretia$PBNode and turning each
 * link hash into a Cid.
 */
package app.store;

import android.content.Context;
import android.database.Cursor;

import java.util.Set;

import com.google.protobuf.InvalidProtocolBufferException;

import app.tasks.DatabaseBuilders;
import app.work.database.SharedStatements;

import base.Common;

import elnedor.Cid;
import elnedor.PbNodeCid;

import room.Database;
import room.DatabaseBuilder;
import room.InsertionAdapter;
import room.RoomQuery;

import shared.HandshakePacket;

import storage.BlockStorage;

import telretia.pb.Telretia$PBLink;
import telretia.pb.Telretia$PBNode;

import threads.lite.store.BlockStoreDatabase;

public final class BlockStore implements BlockStorage {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built store to
     * other threads.
     */
    public static volatile BlockStore INSTANCE = null;
    public final BlockStoreDatabase database;

    public BlockStore(BlockStoreDatabase database) {
        this.database = database;
    }

    public static BlockStore getInstance(Context context) {

        if (INSTANCE == null) {
            synchronized (BlockStore.class) {

                // Checked again under the lock because another thread may have built the store
                // while this one waited.
                if (INSTANCE == null) {
                    DatabaseBuilder databaseBuilder =
                            DatabaseBuilders.databaseBuilder(context, BlockStoreDatabase.class, "BlockStoreDatabase");
                    databaseBuilder.allowMainThreadQueries = true;
                    databaseBuilder.fallbackToDestructiveMigration();
                    BlockStoreDatabase database = (BlockStoreDatabase) databaseBuilder.build();
                    INSTANCE = new BlockStore(database);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns the first row for the cid as a PbNodeCid, or null when no row matches.
     */
    public final PbNodeCid getBlock(Cid cid) {
        TypedArrayWrapper dao = database.getBlockDao();
        RoomQuery query = RoomQuery.acquire(1, "SELECT * FROM Block WHERE cid = ?");
        byte[] key = Cid.toBytes(cid);
        // A null key binds SQL NULL, and since NULL never equals anything under '=', no row
        // matches and the result is null.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindBlob(1, key);
        }
        ((Database) dao.target).assertNotMainThread();
        Cursor cursor = HandshakePacket.query((Database) dao.target, query);
        PbNodeCid block;
        try {
            int cidIndex = Common.getColumnIndexOrThrow(cursor, "cid");
            int dataIndex = Common.getColumnIndexOrThrow(cursor, "data");
            block = null;
            if (cursor.moveToFirst()) {
                // NULL cid or data columns are handed on as null instead of being read as blobs.
                Cid blockCid = Cid.fromBytes(cursor.isNull(cidIndex) ? null : cursor.getBlob(cidIndex));
                byte[] data = cursor.isNull(dataIndex) ? null : cursor.getBlob(dataIndex);
                block = new PbNodeCid(blockCid, data);
            }
        } finally {
            // The cursor and the acquired query are both given back even when reading a column
            // throws.
            cursor.close();
            query.release();
        }
        return block;
    }

    public final boolean hasBlock(Cid cid) {
        TypedArrayWrapper dao = database.getBlockDao();
        RoomQuery query = RoomQuery.acquire(1, "SELECT 1 FROM Block WHERE cid = ?");
        byte[] key = Cid.toBytes(cid);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindBlob(1, key);
        }
        ((Database) dao.target).assertNotMainThread();
        Cursor cursor = HandshakePacket.query((Database) dao.target, query);
        try {
            // SELECT 1 yields 1 for a stored cid, so a found row gives true and an empty cursor
            // gives false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final void putBlock(PbNodeCid block) {
        TypedArrayWrapper dao = database.getBlockDao();
        ((Database) dao.target).assertNotMainThread();
        ((Database) dao.target).beginTransaction();
        // The insert is committed only when it returns normally; if it throws, the transaction
        // ends without the success mark.
        try {
            ((InsertionAdapter) dao.attributes).insert(block);
            ((Database) dao.target).setTransactionSuccessful();
        } finally {
            ((Database) dao.target).endTransaction();
        }
    }

    /** Adds the stored block and, link by link, the stored blocks below it to blocks. */
    public final void collectBlocks(Cid cid, Set<Cid> blocks) throws InvalidProtocolBufferException {
        PbNodeCid block = getBlock(cid);
        // add returns false for a cid already in the set, which stops repeat walks: if A links B
        // and C and both link D, D is visited once, and cycles end too. A missing block is neither
        // added nor followed.
        if (block != null && blocks.add(cid)) {
            // Bytes that are not a valid node make parseFrom throw, which aborts the whole walk.
            for (Telretia$PBLink link : Telretia$PBNode.parseFrom(block.nodeBytes).getLinksList()) {
                collectBlocks(Cid.fromBytes(link.getHash().toByteArray()), blocks);
            }
        }
    }

    /** Deletes the block and, link by link, the blocks below it; the spared ones stay with what they link. */
    public final void deleteBlocks(Cid cid, Set<Cid> spared) throws InvalidProtocolBufferException {
        PbNodeCid block = getBlock(cid);
        // Example: root links A and B, and A is spared. Root and B's subtree are deleted and A's
        // subtree stays, but a block under A that B also links is still reached and deleted
        // through B.
        if (block == null || spared.contains(cid)) {
            return;
        }
        // Children are handled before the parent, so if a child throws, the parent row is still
        // there.
        for (Telretia$PBLink link : Telretia$PBNode.parseFrom(block.nodeBytes).getLinksList()) {
            deleteBlocks(Cid.fromBytes(link.getHash().toByteArray()), spared);
        }
        SharedStatements statement = (SharedStatements) database.getBlockDao().cache;
        e1.i_2 delete = statement.c();
        delete.bindBlob(1, Cid.toBytes(cid));
        try {
            delete.p();
        } finally {
            statement.t(delete);
        }
    }
}
