package app.records;

/**
 * The data of a record when nothing is stored.
 */
public final class RecordDefaults {
    /**
     * A zero-length array shared by every user; it has no elements to change.
     */
    public static final byte[] DATA = new byte[0];
}
