package storage;

/**
 * A store of the page records of peers.
 */
public interface PageStorage {
}
