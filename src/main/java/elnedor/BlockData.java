/*
 * Mutable holder for a byte array with offset, size, count, flag and timestamp.
 */
package elnedor;

public final class BlockData {
    public byte[] data;
    public int offset;
    public int size;
    public int count;
    public boolean closed;
    public long timestamp;
}
