package quic;

/**
 * Header protection and payload encryption for packets; implementations write into the given
 * arrays.
 */
public interface PacketProtector {
  void encryptPayload(byte[] aad, byte[] dst);

  void removeHeaderProtection(byte[] packet);

  void protectHeader(ConnectionIdentity encryptionKeys, byte[] packet);

  void unprotectHeader(ConnectionIdentity encryptionKeys, byte[] packet);
}
