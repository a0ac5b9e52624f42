/*
 * Supplies the insert SQL and the parameter binding for one entity table, both chosen by the kind
 * fixed at construction, so one class serves every adapter. createQuery returns the INSERT
 * statement. bind casts the entity to that kind's row type and fills the placeholders from index 1
 * in column order. The two switches must agree, so a kind added to one needs the other. The owner
 * argument is not kept.
 */
package app.work.database;

import elnedor.Cid;
import elnedor.Multiaddr;
import elnedor.PbNodeCid;
import elnedor.Peer;

import room.InsertionAdapter;

import sqlite.Statement;

import storage.Database;
import storage.StoredRecord;

/**
 * The Room-generated insert adapters of the work and store databases, picked by kind: 0 Dependency,
 * 1 Preference, 2 SystemIdInfo, 3 WorkName, 4 WorkProgress, 6 WorkTag, 7 Block, 8 Page, 9 Peer,
 * 10 Multiaddr. The owner is the DAO that holds the adapter.
 */
public class EntityAdapter extends InsertionAdapter {
    public final int kind;

    public EntityAdapter(Object owner, Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Dependency, WorkName and WorkTag use OR IGNORE, so a duplicate keeps the old row; the
        // other tables use OR REPLACE and overwrite it.
        switch (kind) {
            case 0: return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 1: return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            case 2: return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
            case 3: return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            case 4: return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            case 6: return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
            case 7: return "INSERT OR REPLACE INTO `Block` (`cid`,`data`) VALUES (?,?)";
            case 8: return "INSERT OR REPLACE INTO `Page` (`peerId`,`value`,`timestamp`) VALUES (?,?,?)";
            case 9: return "INSERT OR REPLACE INTO `Peer` (`id`,`multiaddr`,`replaceable`) VALUES (?,?,?)";
            case 10: return "INSERT OR REPLACE INTO `Multiaddr` (`peerId`,`address`) VALUES (?,?)";
            // Kind 5 and any number below 0 or above 10 reach this and throw.
            default: throw new IllegalStateException("no insert adapter of kind " + kind);
        }
    }

    @Override
    public final void bind(Statement statement, Object entity) {
        switch (kind) {
            case 0 -> {
                Dependency dependency = (Dependency) entity;
                bind(statement, 1, dependency.workSpecId);
                bind(statement, 2, dependency.prerequisiteId);
            }
            case 1 -> {
                Preference preference = (Preference) entity;
                bind(statement, 1, preference.key);
                bind(statement, 2, preference.value);
            }
            case 2 -> {
                SystemIdInfo info = (SystemIdInfo) entity;
                bind(statement, 1, info.workSpecId);
                // Bound with bindLong directly rather than through the helper, so these two
                // columns never receive NULL.
                statement.bindLong(2, info.generation);
                statement.bindLong(3, info.systemId);
            }
            case 4 -> {
                WorkProgress progress = (WorkProgress) entity;
                bind(statement, 1, progress.workSpecId);
                bind(statement, 2, progress.progress);
            }
            // WorkName and WorkTag share the NamedEntry row type: name fills the first column
            // (name or tag) and value fills work_spec_id.
            case 3, 6 -> {
                NamedEntry entry = (NamedEntry) entity;
                bind(statement, 1, entry.name);
                bind(statement, 2, entry.value);
            }
            case 7 -> {
                PbNodeCid block = (PbNodeCid) entity;
                // The CID is stored in byte form, so the Block key is a blob.
                bind(statement, 1, Cid.toBytes(block.cid));
                bind(statement, 2, block.nodeBytes);
            }
            case 8 -> {
                StoredRecord record = (StoredRecord) entity;
                bind(statement, 1, record.peerId.bytes);
                bind(statement, 2, StoredRecord.toBytes(record.value));
                // The timestamp column holds the value of the date's getTime().
                statement.bindLong(3, record.date.getTime());
            }
            case 9 -> {
                Peer peer = (Peer) entity;
                bind(statement, 1, peer.id.bytes);
                // A peer without an address gets NULL in multiaddr; replaceable is stored as 1 or
                // 0.
                bind(statement, 2, peer.multiaddr == null ? null : peer.multiaddr.bytes);
                statement.bindLong(3, peer.replaceable ? 1 : 0);
            }
            case 10 -> {
                Multiaddr multiaddr = (Multiaddr) entity;
                bind(statement, 1, multiaddr.peerId.bytes);
                bind(statement, 2, multiaddr.bytes);
            }
            default -> throw new UnsupportedOperationException("no entity class for insert adapter kind " + kind);
        }
    }

    /**
     * Picks the binding by runtime type: null binds NULL, String binds text, Long binds an
     * integer, and any other value is cast to byte[], so an Integer throws ClassCastException.
     */
    public static void bind(Statement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof String) {
            statement.bindString(index, (String) value);
        } else if (value instanceof Long) {
            statement.bindLong(index, (Long) value);
        } else {
            statement.bindBlob(index, (byte[]) value);
        }
    }
}
