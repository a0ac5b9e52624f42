// The open-helper delegate of the app's databases: the table schemas, picked by kind (1 Block, 2 Page, 3 Peer, 4 Multiaddr, 5 AppEvent, 6 FileInfo, 7 the work tables).
package q1;

import a1.x_2;
import e1.b_2;

public final class c0_2 {
    /**
     * Indexed by kind. Row 0 is empty, so a kind of 0 creates and drops nothing. Each row
     * alternates a table name at even indexes with its CREATE statement at the next odd index.
     * Kind 7 holds seven such pairs.
     */
    public static final String[][] TABLES = {
            {},
            {"Block", "CREATE TABLE IF NOT EXISTS `Block` (`cid` BLOB NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`cid`))"},
            {"Page", "CREATE TABLE IF NOT EXISTS `Page` (`peerId` BLOB NOT NULL, `value` BLOB, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`peerId`))"},
            {"Peer", "CREATE TABLE IF NOT EXISTS `Peer` (`id` BLOB NOT NULL, `multiaddr` BLOB, `replaceable` INTEGER NOT NULL, PRIMARY KEY(`id`))"},
            {"Multiaddr", "CREATE TABLE IF NOT EXISTS `Multiaddr` (`peerId` BLOB NOT NULL, `address` BLOB NOT NULL, PRIMARY KEY(`peerId`, `address`))"},
            {"AppEvent", "CREATE TABLE IF NOT EXISTS `AppEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT NOT NULL, `content` TEXT NOT NULL)"},
            {"FileInfo", "CREATE TABLE IF NOT EXISTS `FileInfo` (`idx` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent` INTEGER NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `size` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `deleting` INTEGER NOT NULL, `uri` TEXT, `cid` BLOB)"},
            {"Dependency", "CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`))",
                    "WorkSpec", "CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "WorkTag", "CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`))",
                    "SystemIdInfo", "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `generation` INTEGER NOT NULL DEFAULT 0, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`, `generation`))",
                    "WorkName", "CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`))",
                    "WorkProgress", "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`))",
                    "Preference", "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))"}};

    public final x_2 database;
    public final int version;
    public final int kind;

    /**
     * kind must be 0 to 7; any other value throws ArrayIndexOutOfBoundsException at the first
     * createAllTables or dropAllTables call, not here.
     */
    public c0_2(x_2 database, int version, int kind) {
        this.database = database;
        this.version = version;
        this.kind = kind;
    }

    public void createAllTables(b_2 db) {
        String[] table = TABLES[kind];
        // Starting at 1 and stepping by 2 visits only the statements; for kind 7 that is indexes
        // 1, 3, up to 13. IF NOT EXISTS keeps a repeat call from failing on tables already there.
        for (int index = 1; index < table.length; index += 2) {
            db.j(table[index]);
        }
    }

    public void dropAllTables(b_2 db) {
        String[] table = TABLES[kind];
        // Starting at 0 visits only the names; kind 2 gives DROP TABLE IF EXISTS `Page`. IF EXISTS
        // makes a missing table no error.
        for (int index = 0; index < table.length; index += 2) {
            db.j("DROP TABLE IF EXISTS `" + table[index] + "`");
        }
    }
}
