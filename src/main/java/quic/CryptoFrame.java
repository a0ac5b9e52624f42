/*
 * Holds one crypto frame's data, its offset in the crypto stream and its length. It gives the
 * frame value equality, hashing, a readable form, an end offset and an ordering by offset, then by
 * length.
 */
package quic;

import java.util.Arrays;

public final class CryptoFrame extends androidx.activity.h_2 implements AckEliciting, Comparable
{
	public final long offset;
	public final byte[] data;
	public final int length;

	public CryptoFrame(long offset, byte[] data, int length) {
    this.offset = offset;
    this.data = data;
    this.length = length;
  }

	private Object[] toFieldArray() {
    return new Object[] { Long.valueOf(this.offset), this.data, Integer.valueOf(this.length) };
  }

  @Override
  public final FrameType getType() {
		return FrameType.CryptoFrame;
  }

	/**
	 * Orders by offset, then by length when offsets match: offset 0 with length 10 sorts before
	 * offset 0 with length 20, which sorts before offset 5 with length 1.
	 */
	@Override
	public final int compareTo(Object obj) {
    CryptoFrame other = (CryptoFrame)obj;
    if (this.offset == other.offset) {
      long thisLength = this.length;
      return Long.compare(thisLength, other.length);
    }
    long thisOffset = this.offset;
    long otherOffset = other.offset;
    return Long.compare(thisOffset, otherOffset);
  }

	/**
	 * Only the exact CryptoFrame class can match. Fields are compared with Arrays.equals on an
	 * Object array, so the data array is matched by identity, not by content.
	 */
	@Override
	public final boolean equals(Object obj) {
    boolean bool = false;
    if (obj != null) {
      Class otherClass = obj.getClass();
      Class ownClass = CryptoFrame.class;
      if (ownClass == otherClass) {
        Object[] ownFields = toFieldArray();
        Object[] otherFields = ((CryptoFrame)obj).toFieldArray();
        bool = Arrays.equals(ownFields, otherFields);
      }
    }
    return bool;
  }

	/**
	 * Mixes the same field hash with the class hash, so equal frames hash alike.
	 */
	@Override
	public final int hashCode() {
    Object[] fields = toFieldArray();
    int fieldsHash = Arrays.hashCode(fields);
    return fieldsHash * 31 + CryptoFrame.class.hashCode();
  }

	@Override
	public final String toString() {
    Object[] fieldValues = toFieldArray();
    String fieldNames = "g;h;i";
    String[] names;
    if (fieldNames.length() == 0) {
      names = new String[0];
    } else {
      names = fieldNames.split(";");
    }

    StringBuilder builder = new StringBuilder();
    androidx.activity.h_2.k0(CryptoFrame.class, builder, "[");
    for (int j = 0; j < names.length; j++) {
      builder.append(names[j]).append('=');
      builder.append(fieldValues[j]);
      if (j != names.length - 1)
        builder.append(", ");
    }
    return builder.append("]").toString();
  }

	/**
	 * First offset past the frame: offset 100 with length 20 gives 120.
	 */
	public final long getEndOffset() {
    long start = this.offset;
    long size = this.length;
    return start + size;
  }
}
