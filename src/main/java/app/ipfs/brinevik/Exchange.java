package app.ipfs.brinevik;

import java.util.concurrent.atomic.AtomicBoolean;

import elnedor.Cid;
import elnedor.PbNodeCid;

import storage.BlockStorage;

/**
 * The block-exchange engine (/ipfs/brinevik/1.2.0): fetches blocks from peers into blockStore.
 */
public final class Exchange {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final BlockStorage blockStore;

    public Exchange(BlockStorage blockStore) {
        this.blockStore = blockStore;
    }

    public PbNodeCid fetch(WantTask task, Cid cid) throws Exception {
        throw new UnsupportedOperationException("block exchange");
    }
}
