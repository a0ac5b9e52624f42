// Stand-in for the Room open-helper delegates of the four store databases, picked by kind (1 Block, 2 Page, 3 Peer, 4 Multiaddr).
package q1;

import a1.x_2;
import e1.b_2;

public final class c0_2 {
    public static final String[][] TABLES = {
            {},
            {"Block", "CREATE TABLE IF NOT EXISTS `Block` (`cid` BLOB NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`cid`))"},
            {"Page", "CREATE TABLE IF NOT EXISTS `Page` (`peerId` BLOB NOT NULL, `value` BLOB, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`peerId`))"},
            {"Peer", "CREATE TABLE IF NOT EXISTS `Peer` (`id` BLOB NOT NULL, `multiaddr` BLOB, `replaceable` INTEGER NOT NULL, PRIMARY KEY(`id`))"},
            {"Multiaddr", "CREATE TABLE IF NOT EXISTS `Multiaddr` (`peerId` BLOB NOT NULL, `address` BLOB NOT NULL, PRIMARY KEY(`peerId`, `address`))"}};

    public final int version;
    public final int kind;

    public c0_2(x_2 database, int version, int kind) {
        this.version = version;
        this.kind = kind;
    }

    public void createAllTables(b_2 db) {
        String[] table = TABLES[kind];
        for (int index = 1; index < table.length; index += 2) {
            db.j(table[index]);
        }
    }

    public void dropAllTables(b_2 db) {
        String[] table = TABLES[kind];
        for (int index = 0; index < table.length; index += 2) {
            db.j("DROP TABLE IF EXISTS `" + table[index] + "`");
        }
    }
}
