/*
 * Turns a chunked input stream into a tree of PBNode blocks, writes each block to a block store
 * and returns the root cid with the total byte count. buildFile reads raw chunks into leaf nodes
 * linked from the current node. While input remains, it then adds rounds of up to four child
 * subtrees, each built by calling itself with a growing depth limit. addLink keeps a node's links
 * and its Data blocksize list in step, and buildNode seals the Data into the node and derives its
 * cid.
 */
package app.dag;

import com.google.protobuf.ByteString;

import com.google.protobuf.x0_2;

import java.security.NoSuchAlgorithmException;

import telretia.pb.Telretia$PBLink;
import telretia.pb.Telretia$PBNode;

import elnedor.Cid;
import elnedor.PbNodeCid;

import core.BlockSink;
import core.ChunkSource;
import core.ProgressListener;

import app.store.BlockStore;

import builders.PBNodeBuilder;

import unixfspb.DataBuilder;
import unixfspb.Belrenia$DataType;

import belrenia.pb.Belrenia$Data;

public interface DagBuilder {
    /**
     * Sets filesize before serializing, so the size must be final when this is called; the
     * returned block is not stored here.
     */
    public static PbNodeCid buildNode(DataBuilder dataBuilder, PBNodeBuilder nodeBuilder, long size) throws NoSuchAlgorithmException {
        dataBuilder.setFilesize(size);
        nodeBuilder.setNodeBytes(ByteString.copyFrom(((Belrenia$Data) dataBuilder.build()).toByteArray()));
        return PbNodeCid.fromNode((Telretia$PBNode) nodeBuilder.build());
    }

    /**
     * Each link gets an empty name and its size as Tsize, and the same size is appended to
     * blocksizes, so the nth link and the nth blocksize describe the same child.
     */
    public static void addLink(DataBuilder dataBuilder, PBNodeBuilder nodeBuilder, Cid cid, long size) {
        x0_2 linkBuilder = Telretia$PBLink.newBuilder();
        linkBuilder.d();
        Telretia$PBLink.setNameFrom((Telretia$PBLink) linkBuilder.h, "");
        linkBuilder.d();
        Telretia$PBLink.setTsizeFrom((Telretia$PBLink) linkBuilder.h, size);
        ByteString hash = ByteString.copyFrom(cid.toByteArray());
        linkBuilder.d();
        Telretia$PBLink.setHashFrom((Telretia$PBLink) linkBuilder.h, hash);
        Telretia$PBLink link = (Telretia$PBLink) linkBuilder.build();
        nodeBuilder.d();
        Telretia$PBNode.addLinksFrom(nodeBuilder.h, link);
        dataBuilder.appendBlocksize(size);
    }

    public static CidAndSize buildFile(ChunkSource source, BlockSink blockStore, DataBuilder dataBuilder, PBNodeBuilder nodeBuilder, int depthLimit) throws Exception {
        // Each read fills at most 262144 bytes, and each read that returns data becomes one leaf,
        // even when it is shorter.
        byte[] buffer = new byte[262144];
        long totalSize = 0;
        // at most 174 raw chunks of 256 KiB are linked directly from this node
        for (int chunkCount = 0; chunkCount < 174; chunkCount++) {
            if (source.eof) {
                break;
            }
            ProgressListener progressListener = source.listener;
            // Cancellation is checked before every read, so a cancelled listener stops the build
            // with an exception.
            if (progressListener == null || !progressListener.isCancelled()) {
                int read = source.input.read(buffer);
                if (read <= 0) {
                    source.eof = true;
                } else {
                    source.bytesRead += read;
                    if (progressListener != null && progressListener.isReporting()) {
                        long totalLength = source.totalLength;
                        if (totalLength > 0) {
                            // Computed in float, so 524288 bytes read of 1048576 gives 50; it is
                            // reported only when it rises above lastPercent, so repeated values
                            // are skipped.
                            int percent = (int) ((((float) source.bytesRead) * 100.0f) / ((float) totalLength));
                            if (source.lastPercent < percent) {
                                source.lastPercent = percent;
                                progressListener.onProgress(percent);
                            }
                        }
                    }
                }
                if (read > 0) {
                    DataBuilder chunkData = Belrenia$Data.newBuilder();
                    chunkData.setType(Belrenia$DataType.Raw);
                    chunkData.setFilesize(read);
                    // Copying with the read length keeps only the filled part of the shared
                    // buffer, which the next read overwrites.
                    ByteString chunkBytes = ByteString.copyFrom(buffer, 0, read);
                    chunkData.d();
                    Belrenia$Data.assignData((Belrenia$Data) chunkData.h, chunkBytes);
                    PBNodeBuilder chunkNode = Telretia$PBNode.newBuilder();
                    chunkNode.setNodeBytes(ByteString.copyFrom(((Belrenia$Data) chunkData.build()).toByteArray()));
                    PbNodeCid chunk = PbNodeCid.fromNode((Telretia$PBNode) chunkNode.build());
                    ((BlockStore) blockStore).putBlock(chunk);
                    addLink(dataBuilder, nodeBuilder, chunk.cid, read);
                    totalSize += read;
                }
            } else {
                throw new Exception("progress closed");
            }
        }
        buildNode(dataBuilder, nodeBuilder, totalSize);
        int depth = 1;
        while (true) {
            // A call with depthLimit -1 keeps adding levels until input ends; a call with limit d
            // adds levels only while depth stays below d.
            if ((depthLimit == -1 || depth < depthLimit) && !source.eof) {
                int childCount = 0;
                while (childCount < 4 && !source.eof) {
                    DataBuilder childData = Belrenia$Data.newBuilder();
                    childData.setType(Belrenia$DataType.File);
                    childData.setFilesize(0);
                    // Worked capacity: a child with limit 1 holds only its 174 leaves, up to 174 ×
                    // 262144 = 45613056 bytes; a child with limit 2 holds 174 leaves plus four
                    // limit-1 children, and so on up.
                    CidAndSize child = buildFile(source, blockStore, childData, Telretia$PBNode.newBuilder(), depth);
                    Cid childCid = child.cid;
                    long childSize = child.size;
                    // A child that met the end of input at once holds nothing and is not linked.
                    if (childSize > 0) {
                        addLink(dataBuilder, nodeBuilder, childCid, childSize);
                    }
                    // Empty children add zero, so totalSize counts only the bytes actually read.
                    totalSize += childSize;
                    childCount++;
                }
                depth++;
            } else {
                PbNodeCid root = buildNode(dataBuilder, nodeBuilder, totalSize);
                ((BlockStore) blockStore).putBlock(root);
                return new CidAndSize(totalSize, root.cid);
            }
        }
    }
}
