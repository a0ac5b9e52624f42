package storage;

/**
 * A store of known peers.
 */
public interface PeerStorage {
}
