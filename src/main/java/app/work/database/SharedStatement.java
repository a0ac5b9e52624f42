package app.work.database;

import g.d_2;

import storage.Database;

/**
 * Room-generated shared statements of the peer (kind 1) and swarm (kind 2) DAOs; each deletes the
 * rows of one key.
 */
public final class SharedStatement extends d_2 {
    public final int kind;

    public SharedStatement(Object owner, Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Every kind other than 1 gives the Multiaddr delete. Both statements take the key at
        // index 1.
        return kind == 1 ? "DELETE FROM Peer WHERE id = ?" : "DELETE FROM Multiaddr WHERE peerId = ?";
    }
}
