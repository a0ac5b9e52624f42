/*
 * Reads a random sample of at most 200 peers from the Peer table and maps each row to a Peer built
 * from an id digest, an address and a replaceable flag.
 */
package app.store;

import android.database.Cursor;

import base.Common;

import java.util.ArrayList;

import elnedor.Digest;
import elnedor.Multiaddr;
import elnedor.Peer;

import room.Database;
import room.RoomQuery;

import shared.HandshakePacket;

import storage.PeerStorage;

import threads.lite.store.PeerDatabase;

public final class PeerStore implements PeerStorage {
    public static volatile PeerStore INSTANCE = null;
    public final PeerDatabase database;

    public PeerStore(PeerDatabase database) {
        this.database = database;
    }


    public final ArrayList getRandomPeers() {
        FabAnimatorAdapter dao = database.getPeerDao();
        RoomQuery query = RoomQuery.acquire(1, "SELECT * FROM Peer ORDER BY RANDOM() LIMIT ?");
        // The limit of 200 is bound here; ORDER BY RANDOM() reshuffles on every call, so repeated
        // calls may return different peers.
        query.bindLong(1, 200);
        ((Database) dao.animator).assertNotMainThread();
        Cursor cursor = HandshakePacket.query((Database) dao.animator, query);
        ArrayList list;
        try {
            int idIndex = Common.getColumnIndexOrThrow(cursor, "id");
            int multiaddrIndex = Common.getColumnIndexOrThrow(cursor, "multiaddr");
            int replaceableIndex = Common.getColumnIndexOrThrow(cursor, "replaceable");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                byte[] idBytes = cursor.isNull(idIndex) ? null : cursor.getBlob(idIndex);
                // One NULL id aborts the whole read with an exception instead of skipping that
                // row; finally still closes the cursor.
                if (idBytes == null) {
                    throw new IllegalStateException("data can not be null");
                }
                Digest id = new Digest(idBytes);
                byte[] addressBytes = cursor.isNull(multiaddrIndex) ? null : cursor.getBlob(multiaddrIndex);
                // A NULL address is passed on as null.
                Multiaddr multiaddr = Peer.toMultiaddr(addressBytes);
                // Stored as an integer; any nonzero value reads as true.
                boolean replaceable = cursor.getInt(replaceableIndex) != 0;
                list.add(new Peer(id, multiaddr, replaceable));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

}
