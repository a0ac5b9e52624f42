package storage;

import core.BlockSink;

/**
 * A store of blocks by CID (the block store); DAG builders hold it as a BlockSink.
 */
public interface BlockStorage extends BlockSink {
}
