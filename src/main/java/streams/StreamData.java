/*
 * Holds NONE, a shared zero-length array for empty stream data.
 */
package streams;

public interface StreamData {
    byte[] NONE = new byte[0];
}
