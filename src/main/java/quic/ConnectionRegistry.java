package quic;

/**
 * Registry of connections by connection id: register/unregister map an id, addConnection and
 * removeConnection add and remove a connection under an id.
 */
public interface ConnectionRegistry {
  void register(byte[] existingId, byte[] newId);

  void unregister(byte[] id);

  void addConnection(ConnectionIdentity connection, byte[] id);

  /**
   * Each id passed to addConnection needs its own removal; QuicConnection.shutdown removes every
   * id it added.
   */
  void removeConnection(ConnectionIdentity connection, byte[] id);
}
