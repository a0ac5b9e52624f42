package quic;

/**
 * Registry of connections by connection id: register/unregister map an id, protectHeader and
 * unprotectHeader add and remove a connection under an id.
 */
public interface PacketProtector {
  void register(byte[] existingId, byte[] newId);

  void unregister(byte[] id);

  void protectHeader(ConnectionIdentity encryptionKeys, byte[] packet);

  void unprotectHeader(ConnectionIdentity encryptionKeys, byte[] packet);
}
