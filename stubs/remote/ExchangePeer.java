// Stand-in for a remote node that serves blocks over the block exchange (/ipfs/brinevik/1.2.0), such
// as an IPFS peer, built on the project's host: each want of a message is answered from the host's
// block store with the block (CID prefix and data) or a don't-have presence, sent on a stream of its
// own back to the asking peer (its host's exchange takes that stream's echoes).
package remote;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

import app.ipfs.brinevik.Exchange;
import app.store.BlockStore;

import brinevik.pb.BlockBuilder;
import brinevik.pb.BlockPresenceBuilder;
import brinevik.pb.MessageBuilder;
import brinevik.pb.MessageOuterClass$Message;

import core.MessageFactory;
import core.ProtocolHandler;

import elnedor.Cid;
import elnedor.PbNodeCid;

import messagetypes.BlockPresenceType;

import net.ipns.host.HostContext;

import quic.Connection;
import quic.ReadableStream;

public final class ExchangePeer implements ProtocolHandler {
    public final HostContext host;

    public ExchangePeer(HostContext host) {
        this.host = host;
        host.protocols.put(Exchange.PROTOCOL, this);
    }

    @Override
    public void onProtocol(ReadableStream stream) {
        stream.write(MessageFactory.encodeProtocols(Exchange.PROTOCOL), false);
    }

    @Override
    public void onMessage(ReadableStream stream, byte[] data) throws IOException {
        MessageBuilder answer = MessageOuterClass$Message.newBuilder();
        answer.d();
        for (MessageOuterClass$Message.Wantlist.Entry entry : MessageOuterClass$Message.parseFrom(data).getWantlist().getEntriesList()) {
            if (entry.getCancel()) {
                continue;
            }
            Cid cid = Cid.parse(entry.getBlock().toByteArray());
            PbNodeCid block = ((BlockStore) host.blockStore).getBlock(cid);
            if (block != null) {
                BlockBuilder payload = MessageOuterClass$Message.Block.newBuilder();
                payload.d();
                MessageOuterClass$Message.Block.assignPrefix(payload.h, prefix(cid));
                MessageOuterClass$Message.Block.assignData(payload.h, ByteString.copyFrom(block.nodeBytes));
                MessageOuterClass$Message.appendPayload(answer.h, payload.build());
            } else {
                BlockPresenceBuilder presence = MessageOuterClass$Message.BlockPresence.newBuilder();
                presence.d();
                MessageOuterClass$Message.BlockPresence.assignCid(presence.h, entry.getBlock());
                MessageOuterClass$Message.BlockPresence.assignType(presence.h, BlockPresenceType.DontHave);
                MessageOuterClass$Message.appendBlockPresence(answer.h, presence.build());
            }
        }
        Connection.createStream(stream.connection, host.exchange)
                .write(MessageFactory.create(answer.build(), "/multistream/1.0.0", Exchange.PROTOCOL), true);
    }

    /** CID version 1, codec, hash type and hash length as varints. */
    private static ByteString prefix(Cid cid) throws IOException {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        // The prefix always states version 1, whatever the CID's own version. An IPFS peer sends
        // the CID's real version.
        for (int value : new int[]{1, cid.codec, cid.multihash.type.code, cid.multihash.type.length}) {
            coded.writeUInt32NoTag(value);
        }
        coded.flush();
        return out.toByteString();
    }
}
