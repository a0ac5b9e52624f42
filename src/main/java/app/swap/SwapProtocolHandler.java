/*
 * Serves block requests for "/lite/swap/1.0.0". On negotiation it announces the protocol. On each
 * message it parses a SwapRequest, looks up the CID in the host's block store, and writes one
 * SwapResponse: Have with the block's bytes and CID prefix, or DontHave with no block.
 */
package app.swap;

import com.google.protobuf.ByteString;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.x0_2;

import java.nio.ByteBuffer;

import net.ipns.host.HostContext;
import core.MessageFactory;
import core.ProtocolHandler;
import app.store.BlockStore;
import elnedor.Cid;
import elnedor.HashType;
import elnedor.Multicodec;
import elnedor.PbNodeCid;

import quic.ReadableStream;

import util.ByteUtil;

import swap.pb.Swap$SwapRequest;
import swap.pb.Swap$SwapResponse;

public final class SwapProtocolHandler implements ProtocolHandler {

    public final HostContext host;

    public SwapProtocolHandler(HostContext host) {
        this.host = host;
    }

    @Override
    public void onProtocol(ReadableStream stream) {
        // The announcement is written with false, while both replies below pass true.
        stream.write(MessageFactory.encodeProtocols("/lite/swap/1.0.0"), false);
    }

    @Override
    public void onMessage(ReadableStream stream, byte[] msg) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException, which propagates to the caller and
        // sends no reply.
        Swap$SwapRequest swapRequest = Swap$SwapRequest.parseFrom(msg);
        Cid cid = Cid.parse(swapRequest.getBlock().toByteArray());
        PbNodeCid block = ((BlockStore) host.blockStore).getBlock(cid);
        if (block != null) {
            x0_2 blockBuilder = Swap$SwapResponse.Block.newBuilder();
            // copyFrom copies nodeBytes, so later changes to the stored array do not affect the
            // reply.
            ByteString data = ByteString.copyFrom(block.nodeBytes);
            blockBuilder.d();
            Swap$SwapResponse.Block.setDataOf((Swap$SwapResponse.Block) blockBuilder.h, data);
            HashType hashType = cid.multihash.type;
            // The prefix is written from the code of this looked-up codec, not from cid.codec
            // directly.
            Multicodec codec = Multicodec.fromCode(cid.codec);
            int hashTypeCode = hashType.code;
            // The prefix always states version 1, whatever version the requested CID had.
            int cidVersion = 1;
            // Prefix: CID version, codec, hash type and hash length.
            int size = ByteUtil.varintSize(cidVersion) + ByteUtil.varintSize(codec.code) + ByteUtil.varintSize(hashTypeCode) + ByteUtil.varintSize(hashType.length);
            // The buffer is sized exactly, since each varint takes one byte for values below 128
            // and two up to 16383; four small values give 4 bytes, and a codec code of 300 would
            // make it 5.
            ByteBuffer allocate = ByteBuffer.allocate(size);
            ByteUtil.writeVarint(cidVersion, allocate);
            ByteUtil.writeVarint(codec.code, allocate);
            ByteUtil.writeVarint(hashTypeCode, allocate);
            ByteUtil.writeVarint(hashType.length, allocate);
            // array() returns the whole backing array, which holds exactly the written prefix
            // because the buffer was sized to fit.
            ByteString prefix = ByteString.copyFrom(allocate.array());
            blockBuilder.d();
            Swap$SwapResponse.Block.setPrefixOf((Swap$SwapResponse.Block) blockBuilder.h, prefix);
            Swap$SwapResponse.Block responseBlock = (Swap$SwapResponse.Block) blockBuilder.build();
            x0_2 responseBuilder = Swap$SwapResponse.newBuilder();
            responseBuilder.d();
            Swap$SwapResponse.setStatusOf((Swap$SwapResponse) responseBuilder.h, BlockAvailability.Have);
            responseBuilder.d();
            Swap$SwapResponse.setBlockOf((Swap$SwapResponse) responseBuilder.h, responseBlock);
            Swap$SwapResponse response = (Swap$SwapResponse) responseBuilder.build();
            stream.write(MessageFactory.encode(response), true);
            return;
        }
        // Block not stored locally: the reply carries only the DontHave status.
        x0_2 responseBuilder2 = Swap$SwapResponse.newBuilder();
        responseBuilder2.d();
        Swap$SwapResponse.setStatusOf((Swap$SwapResponse) responseBuilder2.h, BlockAvailability.DontHave);
        Swap$SwapResponse dontHaveResponse = (Swap$SwapResponse) responseBuilder2.build();
        stream.write(MessageFactory.encode(dontHaveResponse), true);
    }
}
