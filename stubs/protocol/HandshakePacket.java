// Stand-in name for Room's DBUtil; the implementation is shared.HandshakePacket.
package protocol;

public final class HandshakePacket extends shared.HandshakePacket {
}
