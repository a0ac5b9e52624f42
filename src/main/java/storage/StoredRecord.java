package storage;

import java.util.Date;

import elnedor.Cid;
import elnedor.PeerId;

/**
 * A row of the Page table: the page (a CID) a peer published, and when it was stored.
 */
public final class StoredRecord {
    public final PeerId peerId;
    public final Cid value;
    public final Date date;

    public StoredRecord(PeerId peerId, Cid value, Date date) {
        this.peerId = peerId;
        this.value = value;
        this.date = date;
    }

    /**
     * Reads the value column's stored bytes as a Cid.
     */
    public static Cid toCid(byte[] data) {
        return Cid.fromBytes(data);
    }

    /**
     * The bytes a Cid is stored as in the value column.
     */
    public static byte[] toBytes(Cid cid) {
        return Cid.toBytes(cid);
    }
}
