/*
 * QUIC transport parameters carried as a TLS extension. getBytes writes a two-byte extension code,
 * a two-byte length and then id, length and value entries from params, and parse reads that layout
 * back into a new ParseContext. The extension code depends on the version through
 * isReservedVersion. Equality, hashing and toString use version, params and role.
 */
package quic;

import app.handshake.Extension;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class TransportParameters
  extends androidx.activity.h_2
  implements Extension
{
  public final QuicVersion version;
  public final ParseContext params;
  /**
   * Role of the side that produced the parameters; getBytes writes the server-only entries only
   * when it is Server.
   */
  public final Role role;
  
  public TransportParameters(QuicVersion paramQuicVersion, ParseContext paramParseContext, Role paramRole)
  {
    version = paramQuicVersion;
    params = paramParseContext;
    role = paramRole;
  }
  
  // Checks the extension code expected for the given version: 57 for version 1 and 1889161412, 65445 otherwise.
  public static boolean isReservedVersion(int paramInt, QuicVersion paramQuicVersion)
  {
    int id = paramQuicVersion.number;
    // Example: code 57 with version 1 returns true, and code 65445 with version 1 returns false.
    if (id == 1 || id == 1889161412) {
      return paramInt == 57;
    }
    return paramInt == 65445;
  }
  
  public static void writeVarIntParam(ByteBuffer paramByteBuffer, int paramInt, long paramLong)
  {
    VarInt.encodeInt(androidx.activity.h_2.W(paramInt), paramByteBuffer);
    ((Buffer) paramByteBuffer).mark();
    // The value is encoded once after mark only to learn its byte count; reset rewinds, so the
    // count is written as the length and the value is written again after it.
    int i = VarInt.encode(paramLong, paramByteBuffer);
    ((Buffer) paramByteBuffer).reset();
    VarInt.encodeInt(i, paramByteBuffer);
    VarInt.encode(paramLong, paramByteBuffer);
  }
  
  public static void writeBytesParam(ByteBuffer paramByteBuffer, int paramInt, byte[] paramArrayOfByte)
  {
    VarInt.encodeInt(androidx.activity.h_2.W(paramInt), paramByteBuffer);
    VarInt.encodeInt(paramArrayOfByte.length, paramByteBuffer);
    paramByteBuffer.put(paramArrayOfByte);
  }
  
  /**
   * The extension at the buffer's position when it is the transport parameters of the version
   * (read to its end), else null with the buffer untouched. role: the side that sent it. Absent
   * parameters take their defaults (RFC 9000 section 18.2); unknown ones are skipped.
   */
  public static TransportParameters parse(ByteBuffer buffer, QuicVersion version, Role role)
  {
    // getShort with an index reads the code without moving the position.
    if (!isReservedVersion(buffer.getShort(buffer.position()) & 0xffff, version)) {
      return null;
    }
    buffer.getShort();
    // The length is read as unsigned 16 bits; the slice bounds parsing to this extension, and the
    // outer buffer is moved past it.
    int length = buffer.getShort() & 0xffff;
    ByteBuffer data = buffer.slice(buffer.position(), length);
    ((Buffer) buffer).position(buffer.position() + length);
    // Values are indexed directly by parameter id: numbers up to 0x20 and byte arrays up to 0x10.
    long[] numbers = new long[0x21];
    numbers[0x03] = 65527;
    numbers[0x0a] = 3;
    numbers[0x0b] = 25;
    numbers[0x0e] = 2;
    byte[][] ids = new byte[0x11][];
    SupportedVersions versions = null;
    boolean disableMigration = false;
    while (data.hasRemaining()) {
      long id = VarInt.readLong(data);
      byte[] value = new byte[VarInt.readInt(data)];
      data.get(value);
      // These ids keep their raw bytes.
      if (id == 0x00 || id == 0x02 || id == 0x0f || id == 0x10) {
        ids[(int) id] = value;
      } else if (id == 0x0c) {
        // Presence alone sets the flag; the value is ignored.
        disableMigration = true;
      } else if (id == 0x11) {
        // Four bytes of chosen version, then four per available version. Example: a 12-byte value
        // yields the chosen version and 2 available ones.
        QuicVersion[] available = new QuicVersion[value.length / 4 - 1];
        for (int j = 0; j < available.length; j++) {
          available[j] = new QuicVersion(ByteBuffer.wrap(value).getInt(4 + 4 * j));
        }
        versions = new SupportedVersions(new QuicVersion(ByteBuffer.wrap(value).getInt()), available);
      } else if (id == 0x20 || (id >= 0x01 && id <= 0x0e && id != 0x0d)) {
        // Ids 0x01 to 0x0e except 0x0c and 0x0d, plus 0x20, are varints decoded from their own
        // value bytes; 0x0d is read and dropped.
        numbers[(int) id] = VarInt.readLong(ByteBuffer.wrap(value));
      }
    }
    return new TransportParameters(version, new ParseContext(null, versions, ids[0x00], numbers[0x01], numbers[0x04],
        numbers[0x05], numbers[0x06], numbers[0x07], numbers[0x08], numbers[0x09], (int) numbers[0x0a],
        (int) numbers[0x0b], (int) numbers[0x0e], numbers[0x03], ids[0x0f], ids[0x10], ids[0x02], disableMigration,
        numbers[0x20], 0), role);
  }
  
  @Override
  public final byte[] getBytes()
  {
    // The whole extension must fit in this 1024-byte buffer.
    ByteBuffer localByteBuffer = ByteBuffer.allocate(1024);
    int i;
    if ((!version.equals(QuicVersion.VERSION_1)) && (!version.isVersion2())) {
      i = 65445;
    } else {
      i = 57;
    }
    localByteBuffer.putShort((short)i);
    // Length placeholder, filled in once the body is written.
    localByteBuffer.putShort((short)0);
    Role localj = Role.Server;
    if (role == localj) {
      writeBytesParam(localByteBuffer, 1, params.originalDestinationConnectionId);
    }
    writeVarIntParam(localByteBuffer, 2, params.maxIdleTimeout);
    if (role == localj) {
      byte[] resetToken = params.statelessResetToken;
      if (resetToken != null) {
        writeBytesParam(localByteBuffer, 3, resetToken);
      }
    }
    writeVarIntParam(localByteBuffer, 4, params.maxUdpPayloadSize);
    writeVarIntParam(localByteBuffer, 5, params.initialMaxData);
    writeVarIntParam(localByteBuffer, 6, params.initialMaxStreamDataBidiLocal);
    writeVarIntParam(localByteBuffer, 7, params.initialMaxStreamDataBidiRemote);
    writeVarIntParam(localByteBuffer, 8, params.initialMaxStreamDataUni);
    writeVarIntParam(localByteBuffer, 9, params.initialMaxStreamsBidi);
    writeVarIntParam(localByteBuffer, 10, params.initialMaxStreamsUni);
    writeVarIntParam(localByteBuffer, 11, params.ackDelayExponent);
    writeVarIntParam(localByteBuffer, 12, params.maxAckDelay);
    writeVarIntParam(localByteBuffer, 19, params.maxDatagramFrameSize);
    writeVarIntParam(localByteBuffer, 15, params.activeConnectionIdLimit);
    // Written for both roles.
    writeBytesParam(localByteBuffer, 16, params.initialSourceConnectionId);
    if (role == localj) {
      byte[] retrySourceId = params.retrySourceConnectionId;
      if (retrySourceId != null) {
        writeBytesParam(localByteBuffer, 17, retrySourceId);
      }
    }
    SupportedVersions versions = params.versionInformation;
    if (versions != null)
    {
      QuicVersion[] available = versions.available;
      // Chosen version first, then each available version, four bytes each.
      ByteBuffer versionBuffer = ByteBuffer.allocate(available.length * 4 + 4);
      versionBuffer.put(versions.chosen.toBytes());
      for (int j = 0; j < available.length; j++) {
        versionBuffer.put(available[j].toBytes());
      }
      writeBytesParam(localByteBuffer, 18, versionBuffer.array());
    }
    int position = localByteBuffer.position();
    ((Buffer) localByteBuffer).limit(position);
    // The body length excludes the 4 header bytes. Example: position 104 gives a length of 100.
    localByteBuffer.putShort(2, (short)(position - 2 - 2));
    // flip sets the limit to the position and rewinds to 0, so result receives exactly the written
    // bytes.
    byte[] result = new byte[position];
    ((Buffer) localByteBuffer).flip();
    localByteBuffer.get(result);
    return result;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject != null) {
      if (TransportParameters.class == paramObject.getClass())
      {
        TransportParameters other = (TransportParameters)paramObject;
        // Compares version, params and role by their own equals, in that order.
        return Arrays.equals(new Object[] { version, params, role }, new Object[] { other.version, other.params, other.role });
      }
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    return Arrays.hashCode(new Object[] { version, params, role }) * 31 + TransportParameters.class.hashCode();
  }
  
  @Override
  public final String toString()
  {
    Object[] arrayOfObject = new Object[] { version, params, role };
    String[] names;
    if ("g;h;i".length() == 0) {
      names = new String[0];
    } else {
      names = "g;h;i".split(";");
    }
    StringBuilder builder = new StringBuilder();
    androidx.activity.h_2.k0(TransportParameters.class, builder, "[");
    for (int i = 0; i < names.length; i++)
    {
      builder.append(names[i]);
      builder.append("=");
      builder.append(arrayOfObject[i]);
      if (i != names.length - 1) {
        builder.append(", ");
      }
    }
    return builder.append("]").toString();
  }
}
