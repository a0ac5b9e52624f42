package app.work.database;

import g.d_2;

import storage.Database;

/**
 * Room-generated shared statements of the tag, block and page DAOs, picked by kind; kind 1
 * deletes one block by its key.
 */
public final class SharedStatements extends d_2 {
    public final int kind;

    public SharedStatements(Object owner, Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0: return "DELETE FROM worktag WHERE work_spec_id=?";
            case 1: return "DELETE FROM Block WHERE cid = ?";
            // Every kind other than 0 and 1 gives the Page update, which binds value, timestamp
            // and then peerId at indexes 1 to 3.
            default: return "UPDATE Page SET value = ?, timestamp = ? WHERE peerId = ?";
        }
    }
}
