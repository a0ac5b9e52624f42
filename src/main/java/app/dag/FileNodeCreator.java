/*
 * Builds a file DAG from a chunk source into the host's block store and returns only the root cid.
 */
package app.dag;

import core.BlockSink;
import core.ChunkSource;

import unixfspb.DataBuilder;
import unixfspb.Belrenia$DataType;

import telretia.pb.Telretia$PBNode;

import elnedor.Cid;

import net.ipns.host.HostContext;

import belrenia.pb.Belrenia$Data;

public interface FileNodeCreator {
    public static Cid createFile(HostContext ctx, ChunkSource source) throws Exception {
        BlockSink blockStore = ctx.blockStore;
        DataBuilder dataBuilder = Belrenia$Data.newBuilder();
        dataBuilder.setType(Belrenia$DataType.File);
        dataBuilder.setFilesize(0L);
        // Passing -1 lifts the depth limit, so the tree keeps growing until the source reaches end
        // of input.
        return DagBuilder.buildFile(source, blockStore, dataBuilder, Telretia$PBNode.newBuilder(), -1).cid;
    }
}
