package quic;

import java.util.Arrays;

/**
 * A wrapper of a byte array whose equality and hash code follow the array's contents.
 *
 * @see Arrays#equals(byte[], byte[])
 * @see Arrays#hashCode(byte[])
 */
public record ByteArrayHolder(byte[] bytes) {
  /**
   * Content equality lets byte arrays serve as map or set keys.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof ByteArrayHolder && Arrays.equals(bytes, ((ByteArrayHolder) obj).bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }
}
