package app.entities;

/**
 * The node's stored record: its key and encoded data.
 */
public final class StoredRecord {
    public final byte[] key;
    public final byte[] data;

    /**
     * Keeps the given arrays as they are, without copying them.
     */
    public StoredRecord(byte[] key, byte[] data) {
        this.key = key;
        this.data = data;
    }
}
