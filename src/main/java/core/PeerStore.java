package core;

/**
 * The node's store of peers it learns of (host.PeerStoreImpl).
 */
public interface PeerStore {
}
