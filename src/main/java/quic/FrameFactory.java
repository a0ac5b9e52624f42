/*
 * Builds the next outgoing frame for a stream when applied to an integer. Type 1 encodes a
 * RESET_STREAM frame from the stream's id, reset error code and send offset. Every other type
 * passes the integer to ReadableStream.nextFrame.
 */
package quic;

import java.nio.ByteBuffer;
import java.util.function.Function;

public final class FrameFactory implements Function<Integer, Frame> {
    public final int type;
    public final ReadableStream stream;

    public FrameFactory(ReadableStream stream, int type) {
        this.type = type;
        this.stream = stream;
    }

    @Override
    public Frame apply(Integer integer) {
        switch (type) {
            case 0:
                return ReadableStream.nextFrame(stream, integer);
            case 1: {
                // encode a RESET_STREAM frame: type, stream id, error code, final size
                int streamId = stream.streamId;
                long errorCode = stream.resetErrorCode;
                long finalSize = stream.sendOffset;
                // The buffer is sized as one type byte plus the three varint lengths, so array()
                // returns exactly the encoded frame.
                ByteBuffer buffer = ByteBuffer.allocate(1 + VarInt.encodedLength(streamId)
                        + VarInt.encodedLength(errorCode) + VarInt.encodedLength(finalSize));
                // Type byte 4 is the code that PacketParser decodes as a ResetStream frame.
                buffer.put((byte) 4);
                VarInt.writeInt(streamId, buffer);
                VarInt.writeLong(errorCode, buffer);
                VarInt.writeLong(finalSize, buffer);
                return new Frame(FrameType.ResetStreamFrame, buffer.array());
            }
            default:
            case 2:
                return ReadableStream.nextFrame(stream, integer);
        }
    }
}
