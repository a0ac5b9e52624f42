/*
 * Returns a decoded PBNode for a cid, reading the local block store first and fetching the block
 * only when it is missing. Depending on ctx.skipSwap, a miss is served one of two ways: by asking
 * connected peers one at a time over a swap stream, or by the exchange, which checks its own store
 * before calling fetch. A block from a peer is accepted only when the cid rebuilt from its prefix
 * and data equals the requested one, and it is then written to the host's block store. Every
 * successful path ends by parsing the node bytes, and every failure comes out as an exception.
 */
package app.dag;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;

import com.google.protobuf.x0_2;

import java.util.HashSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ipfs.brinevik.Exchange;
import app.ipfs.brinevik.WantTask;
import app.operation.SwapOperation;
import app.store.BlockStore;
import app.swap.BlockAvailability;
import app.swap.SwapResponseStream;
import app.swap.SwapSessionState;
import app.work.database.Cancellable;

import core.MessageFactory;

import telretia.pb.Telretia$PBNode;

import elnedor.Cid;
import elnedor.CidFactory;
import elnedor.PbNodeCid;

import net.ipns.host.HostContext;

import quic.AbstractQuicConnection;
import quic.Connection;

import swap.pb.Swap$SwapRequest;
import swap.pb.Swap$SwapResponse;

public interface BlockFetcher {
    /**
     * Throws when the swap session or exchange is closed, when no peer supplies the block, or when
     * the operation is cancelled; a parse failure at the end comes out wrapped in
     * RuntimeException.
     */
    public static Telretia$PBNode fetchBlock(HostContext ctx, Cancellable cancellable, Cid cid) throws Exception {
        PbNodeCid node = ((BlockStore) ctx.blockStore).getBlock(cid);
        if (node == null) {
            if (!ctx.skipSwap.apply(cid)) {
                SwapSessionState swapSessionState = ctx.swapState;
                if (!swapSessionState.cancelled.get()) {
                    SwapOperation swapOperation = new SwapOperation(swapSessionState, cancellable, 2);
                    // Keyed by TLS engine, so each connection is asked at most once across all
                    // rescans of the connection set; a rescan that finds none new ends the search.
                    HashSet tried = new HashSet();
                    // The request carries only the cid bytes; it is built once and reused for
                    // every peer.
                    x0_2 requestBuilder = Swap$SwapRequest.newBuilder();
                    ByteString cidBytes = ByteString.copyFrom(cid.toByteArray());
                    requestBuilder.d();
                    Swap$SwapRequest.setBlockOf((Swap$SwapRequest) requestBuilder.h, cidBytes);
                    Swap$SwapRequest request = (Swap$SwapRequest) requestBuilder.build();
                    boolean found = false;
                    // ask every connected peer once until one returns the block, none is left to ask
                    // or the operation is cancelled
                    search:
                    while (!swapOperation.isCancelled()) {
                        HostContext host = swapSessionState.host;
                        boolean asked = false;
                        // The connection list is read again on each pass of the outer loop, so
                        // peers that connect during the search are also asked.
                        for (AbstractQuicConnection connection : host.getConnections()) {
                            // add returns false for a remote peer id already in tried, so each
                            // peer is asked at most once.
                            if (tried.add(connection.getRemotePeerId())) {
                                asked = true;
                                try {
                                    CompletableFuture future = new CompletableFuture();
                                    try {
                                        Connection.createStream(connection, new SwapResponseStream(future))
                                                .write(MessageFactory.create(request, "/multistream/1.0.0", "/lite/swap/1.0.0"), true);
                                    } catch (Throwable th) {
                                        // Failing the future here makes the get below throw at
                                        // once instead of waiting out the timeout.
                                        future.completeExceptionally(th);
                                    }
                                    // A timeout, a failed write or a bad reply all throw into the
                                    // catch below, which drops the error and moves on to the next
                                    // connection.
                                    Swap$SwapResponse response = (Swap$SwapResponse) future.get(15L, TimeUnit.SECONDS);
                                    if (response.getStatus() == BlockAvailability.Have) {
                                        Swap$SwapResponse.Block block = response.getBlock();
                                        ByteString prefix = block.getPrefix();
                                        ByteString data = block.getData();
                                        Cid received = CidFactory.fromPrefixAndData(CidFactory.parsePrefix(prefix.toByteArray()), data.toByteArray());
                                        // Comparing the cid rebuilt from the received prefix and
                                        // data rejects content that does not match the request;
                                        // the thrown exception is swallowed like any other peer
                                        // failure, so the search goes on.
                                        if (!received.equals(cid)) {
                                            throw new Exception("Invalid Cid block returned");
                                        } else {
                                            AbstractMessageLite parsed = Telretia$PBNode.parseFrom(data.toByteArray());
                                            node = new PbNodeCid(received, parsed.toByteArray());
                                            ((BlockStore) host.blockStore).putBlock(node);
                                            found = true;
                                            // Leaves both loops at once, skipping the remaining
                                            // connections.
                                            break search;
                                        }
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                        // A full pass that asked no new peer means every connected peer has been
                        // tried, so the search ends.
                        if (!asked) {
                            break;
                        }
                    }
                    // Cancellation is checked again only to pick the message, so a cancelled
                    // search and an exhausted one give different errors.
                    if (!found) {
                        if (!swapOperation.isCancelled()) {
                            throw new Exception("Block not found");
                        } else {
                            throw new Exception("canceled operation");
                        }
                    }
                } else {
                    throw new IllegalStateException("Brinevik is closed");
                }
            } else {
                Exchange exchange = ctx.exchange;
                if (!exchange.closed.get()) {
                    // A hit in the exchange's block store is used directly, without a fetch.
                    PbNodeCid stored = ((BlockStore) exchange.blockStore).getBlock(cid);
                    if (stored == null) {
                        AtomicBoolean done = new AtomicBoolean(false);
                        try {
                            // done is set in finally, so it becomes true whether fetch returns or
                            // throws.
                            node = exchange.fetch(new WantTask(exchange, cancellable, done), cid);
                        } finally {
                            done.set(true);
                        }
                    } else {
                        node = stored;
                    }
                } else {
                    throw new IllegalStateException("Brinevik is closed");
                }
            }
        }
        try {
            // The bytes are parsed again on each call, so each caller gets its own PBNode; any
            // parse error is rethrown unchecked.
            return Telretia$PBNode.parseFrom(node.nodeBytes);
        } catch (Throwable error2) {
            throw new RuntimeException(error2);
        }
    }
}
