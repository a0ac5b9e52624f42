package quic;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Function;

import app.work.database.Pacer;
import mapping.OrdinalMapper;

/**
 * Holds both receive state (reorder set, offsets, credit) and send state (write queue, sendOffset,
 * flow controller) for one stream id.
 */
public final class ReadableStream {

    public final ConcurrentHashMap attributes = new ConcurrentHashMap();
    public final AtomicInteger bytesWritten;
    public final AtomicBoolean closed;
    public final FlowController flowController;
    public final FrameFactory frameSupplier;
    public final AbstractQuicConnection connection;
    public final PacketDispatcher lostFrameCallback;
    public final Pacer frameSender;
    public final ReentrantLock lock;
    public final TreeSet outOfOrderChunks;
    public final Consumer chunkHandler;
    public final int streamId;
    public final ConcurrentLinkedDeque writeQueue;
    public volatile boolean finReceived;
    public long receivedOffset;
    public long consumedOffset;
    public long receiveLimit;
    public long lastUpdateOffset;
    public final long updateThreshold;
    // Sending fields
    public long sendOffset;
    public volatile long peerLimit;
    public volatile boolean finished = false;
    public final AtomicBoolean resetSent = new AtomicBoolean(false);
    public volatile long resetErrorCode;


    public ReadableStream(AbstractQuicConnection connection, int streamId, Function unaryOperator) {

        this.closed = new AtomicBoolean(false);
        this.frameSupplier = new FrameFactory(this, 0);
        this.lostFrameCallback = new PacketDispatcher(this);
        this.lock = new ReentrantLock();

        this.finReceived = false;
        this.receivedOffset = 0;

        this.sendOffset = (long) 0;
        this.peerLimit = (long) 0;
        this.connection = connection;
        PacketNumberSpace packetNumberSpace = PacketNumberSpace.Initial;
        this.frameSender = connection.senders[2];
        this.streamId = streamId;
        // The initial limit depends on the stream direction and on which side opened it
        long limit;
        // Bit 0x2 set means unidirectional. For bidirectional ids, low bits 00 mean client-opened
        // and 01 mean server-opened. A stream opened by this side gets the peer's limit for streams
        // remote to it (bidi remote); a stream opened by the peer gets the peer's limit for its own
        // streams (bidi local), as RFC 9000 names them. The throw is reached only when role is
        // neither Client nor Server.
        if ((streamId & 0x2) == 0x2) {
            limit = (long) connection.peerMaxStreamDataUni;
        } else if (connection.role == Role.Client && ((streamId & 0x3) == 0x0) || connection.role == Role.Server && ((streamId & 0x3) == 0x1)) {
            limit = (long) connection.peerMaxStreamDataBidiRemote;
        } else if (connection.role == Role.Server && ((streamId & 0x3) == 0x0) || connection.role == Role.Client && ((streamId & 0x3) == 0x1)) {
            limit = (long) connection.peerMaxStreamDataBidiLocal;
        } else {
            throw new IllegalStateException();
        }
        this.flowController = new FlowController(connection, limit);
        this.bytesWritten = new AtomicInteger();
        TreeSet treeSet = new TreeSet();
        this.outOfOrderChunks = treeSet;
        this.receiveLimit = connection.maxStreamDataBidiLocal;

        this.lastUpdateOffset = this.receiveLimit;

        // This is 10% of the starting window. For example, a window of 1,000,000 gives 100,000, so
        // a window update goes out only after more than 100,000 bytes have been consumed since the
        // last one.
        this.updateThreshold = (long) (this.receiveLimit * 0.1F);

        writeQueue = new ConcurrentLinkedDeque();
        chunkHandler = ((Consumer) unaryOperator.apply(this));

    }


    public static void sendBlocked(ReadableStream stream) {
        StreamSendAction listener = new StreamSendAction(stream, 0);
        // type byte, stream id and room for an 8 byte limit
        int frameSize = VarInt.encodedLength(stream.streamId) + 1 + 8;
        StreamFrameAction supplier = new StreamFrameAction(stream, 0);
        stream.frameSender.addRequest(frameSize, supplier, listener);

        stream.connection.sendPending();
    }


    public static Frame buildBlockedFrame(ReadableStream ws) {
        // The index is taken from 2 when stream credit is used up, 1 when connection credit is
        // used up, and 3 otherwise. Any index other than 0 or 1 produces no frame.
        FlowController fc = ws.flowController;
        switch (OrdinalMapper.toIndex(fc.offset == fc.limit ? 2 :
                fc.connection.peerMaxData == fc.connection.dataSent.get() ? 1 : 3)) {
            case 0: {
                long offset = fc.connection.peerMaxData;
                int n = 1 + VarInt.encodedLength(offset);
                ByteBuffer bb = ByteBuffer.allocate(n);
                bb.put((byte) 0x14);                     // DataBlockedFrame = 0x14
                VarInt.encodeLong(offset, bb); // Limit
                return new Frame(FrameType.DataBlockedFrame, bb.array());
            }
            case 1: {
                long limit = ws.sendOffset;  // stream offset at which we're blocked
                int n = 1 + VarInt.encodedLength(ws.streamId) + VarInt.encodedLength(limit);
                ByteBuffer bb = ByteBuffer.allocate(n);
                bb.put((byte) 0x15);                     // StreamDataBlockedFrame = 0x15
                VarInt.encodeInt(ws.streamId, bb); // StreamId
                VarInt.encodeLong(limit, bb);   // Maximum Stream Data
                return new Frame(FrameType.StreamDataBlockedFrame, bb.array());
            }
            default:
                return null; // no blocked frame
        }
    }


    /**
     * Chunks are held in a sorted set and handed on in offset order once they join up with
     * receivedOffset. A chunk with a negative offset or length, or one ending past receiveLimit,
     * is dropped without raising an error.
     */
    public void receiveChunk(StreamFrame chunk) {
        // Data beyond the receive limit is not accepted
        if (chunk.offset < 0 || chunk.length < 0 || chunk.offset + chunk.length > receiveLimit) {
            return;
        }
        // Only queue data that reaches past what was already delivered
        if (chunk.offset + chunk.length > receivedOffset) {
            // A chunk that ends at or before receivedOffset is a duplicate and is dropped.
            outOfOrderChunks.add(chunk);
        } else {
            return;
        }

        Iterator iterator = outOfOrderChunks.iterator();
        boolean finSeen = false;
        int consumed = 0;

        while (iterator.hasNext()) {
            StreamFrame next = (StreamFrame) iterator.next();

            if (next.offset > receivedOffset) break;  // gap — stop here

            // A chunk overlapping already delivered data is passed on from receivedOffset, and its
            // full length counts toward consumed. A chunk wholly delivered already is dropped.
            if (next.offset + next.length > receivedOffset) {
                consumed += next.length;
                try {
                    // Handler failures are swallowed, so the offset still advances and later
                    // chunks are still delivered.
                    chunkHandler.accept(new ReceiveEvent(this,
                            Arrays.copyOfRange(next.data, (int) (receivedOffset - next.offset), next.length), next.fin, false));
                } catch (Throwable t) {
                }
                receivedOffset = next.offset + next.length;
                if (next.fin) finSeen = true;
            }
            iterator.remove();
        }

        if (consumed > 0) {
            // Credit grows by exactly what was delivered, keeping the advertised window size
            // constant.
            receiveLimit += consumed;

            // Raise the connection-wide limit as well
            AbstractQuicConnection mc = connection;
            mc.receiveMaxData += (long) consumed;
            // Connection-wide MAX_DATA (type 0x10) goes out only once the limit has grown past the
            // threshold since the last announcement.
            if (mc.receiveMaxData - mc.announcedMaxData > mc.maxDataUpdateThreshold) {
                PacketNumberSpace maxDataLevel = PacketNumberSpace.App;
                long maxDataLimit = mc.receiveMaxData;
                ByteBuffer bb = ByteBuffer.allocate(VarInt.encodedLength(maxDataLimit) + 1);
                bb.put((byte) 0x10);
                VarInt.encodeLong(maxDataLimit, bb);
                Frame f = new Frame(FrameType.MaxDataFrame, bb.array());
                mc.sendFrame(maxDataLevel, f, WireConstants.DEFAULT_DECODER);
                mc.sendPending();
                mc.announcedMaxData = mc.receiveMaxData;
            }


            // Send MaxStreamDataFrame once the limit has moved past the threshold
            long maxOffset = receiveLimit;

            if (maxOffset - lastUpdateOffset > updateThreshold) {

                Frame frame = Frame.maxStreamDataFrame(streamId, maxOffset);

                frameSender.enqueueFrame(frame, new StreamFrameAction(this, 2));

                connection.sendPending();

                lastUpdateOffset = receiveLimit;
            }
        }
        // finReceived is set only when nothing remains queued, and it then reflects only whether
        // this call delivered a fin.
        if (outOfOrderChunks.isEmpty()) {
            finReceived = finSeen;
        }
    }

    public void notifyWriter() {
        // The lock serialises enqueueing from concurrent writers; 20 bytes are reserved per
        // request.
        lock.lock();
        try {
            frameSender.addRequest(20, lostFrameCallback, frameSupplier);
            connection.sendPending();
        } finally {
            lock.unlock();
        }
    }

    /**
     * The next STREAM frame (type 0x0e, with FIN 0x0f) of queued data that fits maxSize and the
     * flow-control credit; null when nothing can be sent. Asks for another frame while data
     * remains, and signals a blocked stream when credit is used up.
     */
    public static Frame nextFrame(ReadableStream stream, int maxSize) {
        FlowController flow = stream.flowController;
        AbstractQuicConnection connection = stream.connection;
        long offset = stream.sendOffset;
        // The flag and the count are read together, as write changes them together.
        stream.lock.lock();
        boolean finished = stream.finished;
        long queued = stream.bytesWritten.get() - offset;
        stream.lock.unlock();
        long credit = Math.min(flow.limit - flow.offset, connection.peerMaxData - connection.dataSent.get());
        if (queued <= 0 || stream.closed.get()) {
            return null;
        }
        if (credit <= 0) {
            sendBlocked(stream);
            return null;
        }
        int header = 1 + VarInt.encodedLength(stream.streamId) + VarInt.encodedLength(offset) + 2;
        int size = (int) Math.min(Math.min(maxSize - header, credit), queued);
        boolean fin = finished && size == queued;
        byte[] data = new byte[size];
        for (int read = 0; read < size; ) {
            ByteBuffer head = (ByteBuffer) stream.writeQueue.peek();
            int count = Math.min(head.remaining(), size - read);
            head.get(data, read, count);
            if (!head.hasRemaining()) {
                stream.writeQueue.poll();
            }
            read += count;
        }
        ByteBuffer buffer = ByteBuffer.allocate(header + size);
        buffer.put((byte) (fin ? 0x0f : 0x0e));
        VarInt.encode(stream.streamId, buffer);
        VarInt.encode(offset, buffer);
        VarInt.encode(size, buffer);
        buffer.put(data);
        stream.sendOffset += size;
        flow.offset += size;
        connection.dataSent.addAndGet(size);
        if (size < queued) {
            stream.notifyWriter();
        }
        return new Frame(FrameType.StreamFrame, Arrays.copyOf(buffer.array(), buffer.position()));
    }

    /**
     * Abandons sending: queues a RESET_STREAM with the error code, once.
     */
    public void reset(TransportErrorCode error) {
        if (!resetSent.getAndSet(true)) {
            resetErrorCode = error.code;
            frameSender.addRequest(1 + VarInt.encodedLength(streamId) + VarInt.encodedLength(error.code) + 8,
                    new StreamFrameAction(this, 1), new FrameFactory(this, 1));
            connection.sendPending();
        }
    }

    public void close() {
        closed.compareAndSet(false, true);
        writeQueue.clear();
        // Setting both to -1 makes offset equal limit.
        this.flowController.limit = -1L;
        this.flowController.offset = -1L;
    }

    public void write(byte[] data, boolean fin) {
        // Each call overwrites the flag, so the last write decides it. The flag and the data change
        // under the lock, so that a frame built meanwhile carries the fin only with the last data.
        lock.lock();
        finished = fin;
        writeQueue.add(ByteBuffer.wrap(data));
        bytesWritten.getAndAdd(data.length);
        lock.unlock();
        notifyWriter();

    }

    @Override
    public String toString() {
        return "Stream " + streamId;
    }
}
