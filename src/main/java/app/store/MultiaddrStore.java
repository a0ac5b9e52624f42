/*
 * Provides one shared store of multiaddresses backed by SwarmDatabase. getInstance builds the
 * database once, lazily, and wraps it. getAddresses reads every Multiaddr row into Multiaddr
 * objects through the FieldPoint DAO, whose xs field holds the database.
 */
package app.store;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.tasks.DatabaseFactory;

import host.SwarmStore;

import elnedor.Multiaddr;
import elnedor.PeerId;

import protocol.HandshakePacket;

import room.BaseDatabase;
import room.DatabaseBuilder;
import room.SqlQuery;

import threads.lite.store.SwarmDatabase;

import util.CursorUtils;

public final class MultiaddrStore implements SwarmStore {

    public static volatile MultiaddrStore INSTANCE;
    public final SwarmDatabase database;

    public MultiaddrStore(SwarmDatabase database) {
        this.database = database;
    }

    public static MultiaddrStore getInstance(Context context) {
        // Double-checked locking: the volatile INSTANCE lets later callers skip the lock, and the
        // second null check inside stops two racing threads from both building the database.
        if (INSTANCE == null) {
            synchronized (MultiaddrStore.class) {
                if (INSTANCE == null) {
                    DatabaseBuilder builder = DatabaseFactory.databaseBuilder(context,
                                    SwarmDatabase.class,
                                    "SwarmDatabase");
                    // Main-thread queries are allowed, so getAddresses can also be called from the
                    // main thread.
                    builder.allowMainThreadQueries = true;
                    builder.fallbackToDestructiveMigration();
                    SwarmDatabase database = (SwarmDatabase) builder.build();
                    INSTANCE = new MultiaddrStore(database);
                }
            }
        }
        return INSTANCE;
    }

    public final ArrayList<Multiaddr> getAddresses() {
        FieldPoint swarmDao = database.getSwarmDao();
        // The query has no bind arguments; it is released in the finally block after the cursor
        // closes.
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM Multiaddr");
        BaseDatabase db = (BaseDatabase) swarmDao.xs;
        db.assertNotSuspendingTransaction();

        Cursor cursor = HandshakePacket.query(db, query);
        try {
            int peerIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "peerId");
            int addressIndex = CursorUtils.getColumnIndexOrThrow(cursor, "address");

            ArrayList<Multiaddr> multiaddrs = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                // A NULL peerId column still yields new PeerId(null) rather than skipping the row,
                // and a NULL address is passed on as null, so the list holds one entry per row.
                byte[] peerId = cursor.isNull(peerIdIndex) ? null : cursor.getBlob(peerIdIndex);

                PeerId pid = new PeerId(peerId);
                byte[] address = cursor.isNull(addressIndex) ? null : cursor.getBlob(addressIndex);

                multiaddrs.add(new Multiaddr(pid, address));
            }
            return multiaddrs;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
