/*
 * Fetches blocks from peers over the block-exchange protocol. fetch registers a future for each
 * CID in wants, then loops: it checks for close and cancel, sends one want to each newly seen peer
 * whose connection passes the speaks check, and waits 100 ms on the future. Replies reach
 * onMessage, which recomputes each block's CID from its prefix and data, stores the block and
 * completes the matching future. The finally in fetch drops the entry. The wants map is the state
 * shared between fetching threads and stream callbacks.
 */
package app.ipfs.brinevik;

import com.google.protobuf.ByteString;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.store.BlockStore;

import brinevik.pb.EntryBuilder;
import brinevik.pb.MessageBuilder;
import brinevik.pb.MessageOuterClass$Message;
import brinevik.pb.WantType;
import brinevik.pb.WantlistBuilder;

import core.MessageFactory;
import core.ProtocolHandler;

import elnedor.Cid;
import elnedor.CidFactory;
import elnedor.PbNodeCid;

import net.ipns.host.HostContext;

import quic.AbstractQuicConnection;
import quic.Connection;
import quic.ReadableStream;

import storage.BlockStorage;

/**
 * The block-exchange engine (/ipfs/brinevik/1.2.0): sends wants to the connected peers that speak
 * the protocol and takes the blocks of their answers (on the host's incoming streams or on the
 * want's own stream) into blockStore.
 */
public final class Exchange implements ProtocolHandler, Connection {
    public static final String PROTOCOL = "/ipfs/brinevik/1.2.0";
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final BlockStorage blockStore;
    public final HostContext host;
    public final Map<Cid, CompletableFuture<PbNodeCid>> wants = new ConcurrentHashMap<>();

    public Exchange(HostContext host) {
        this.host = host;
        this.blockStore = host.blockStore;
    }

    /** Asks each connected peer once until a block arrives; the task's cancel or a close ends it. */
    public PbNodeCid fetch(WantTask task, Cid cid) throws Exception {
        // Concurrent fetches of the same CID share one future, so a single arriving block
        // completes all of them.
        CompletableFuture<PbNodeCid> block = wants.computeIfAbsent(cid, key -> new CompletableFuture<>());
        // Keyed by remote peer id and filled before the protocol check, so each peer is asked at
        // most once per fetch, even a peer that failed the check.
        HashSet<Object> asked = new HashSet<>();
        try {
            while (true) {
                if (closed.get()) {
                    throw new IllegalStateException("Brinevik is closed");
                }
                if (task.cancellable.isCancelled()) {
                    throw new Exception("canceled operation");
                }
                // The connection list is read again every round, so peers that connect while a
                // fetch waits are asked too.
                for (AbstractQuicConnection connection : host.getConnections()) {
                    if (asked.add(connection.getRemotePeerId()) && speaks(connection)) {
                        // The want goes out with the multistream header and protocol id; replies
                        // on this stream come back to this handler's onMessage.
                        Connection.createStream(connection, this).write(MessageFactory.create(want(cid), "/multistream/1.0.0", PROTOCOL), true);
                    }
                }
                try {
                    // A timeout only ends this round. Cancel is noticed within about 100 ms, plus
                    // up to 5 s for each new peer checked by speaks.
                    return block.get(100, TimeUnit.MILLISECONDS);
                } catch (TimeoutException ignored) {
                }
            }
        } finally {
            // The two-argument remove drops the entry only if it still maps to this future.
            wants.remove(cid, block);
        }
    }

    /**
     * A peer counts as speaking the protocol only if the handler's future completes normally
     * within 5 seconds; an exception, a failed future or the timeout all give false.
     */
    private static boolean speaks(AbstractQuicConnection connection) {
        CompletableFuture future = new CompletableFuture();
        try {
            Connection.createStream(connection, new StreamProtocolHandler(future))
                    .write(MessageFactory.encodeProtocols("/multistream/1.0.0", PROTOCOL), false);
            future.get(5, TimeUnit.SECONDS);
            return true;
        } catch (Throwable notSpoken) {
            return false;
        }
    }

    /**
     * Builds a message with a single wantlist entry that asks for the whole block (WantType.Block)
     * under the CID's bytes, at the entry's default priority.
     */
    private static MessageOuterClass$Message want(Cid cid) {
        EntryBuilder entry = MessageOuterClass$Message.Wantlist.Entry.newBuilder();
        entry.d();
        MessageOuterClass$Message.Wantlist.Entry.assignBlock(entry.h, ByteString.copyFrom(cid.toByteArray()));
        MessageOuterClass$Message.Wantlist.Entry.setDefaultPriority(entry.h);
        MessageOuterClass$Message.Wantlist.Entry.assignWantType(entry.h, WantType.Block);
        WantlistBuilder wantlist = MessageOuterClass$Message.Wantlist.newBuilder();
        wantlist.d();
        MessageOuterClass$Message.Wantlist.appendEntry(wantlist.h, entry.build());
        MessageBuilder message = MessageOuterClass$Message.newBuilder();
        message.d();
        MessageOuterClass$Message.assignWantlist(message.h, wantlist.build());
        return message.build();
    }

    @Override
    public void onProtocol(ReadableStream stream) {
        // Answers negotiation on an incoming stream by sending back the protocol id.
        stream.write(MessageFactory.encodeProtocols(PROTOCOL), false);
    }

    /** A block counts only under the CID its prefix and data give, and only while it is wanted. */
    @Override
    public void onMessage(ReadableStream stream, byte[] data) throws Exception {
        for (MessageOuterClass$Message.Block block : MessageOuterClass$Message.parseFrom(data).getPayloadList()) {
            byte[] bytes = block.getData().toByteArray();
            Cid cid = CidFactory.fromPrefixAndData(CidFactory.parsePrefix(block.getPrefix().toByteArray()), bytes);
            // Blocks that no fetch is waiting for are skipped and not stored.
            CompletableFuture<PbNodeCid> want = wants.get(cid);
            if (want != null) {
                PbNodeCid node = new PbNodeCid(cid, bytes);
                ((BlockStore) blockStore).putBlock(node);
                want.complete(node);
            }
        }
    }

    @Override
    public void onProtocol(ReadableStream stream, String protocol) {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onStreamClosed(ReadableStream stream) {
    }
}
