/*
 * Crypto stream of one packet number space, carrying handshake bytes both ways. enqueue queues
 * encoded outgoing messages and asks the scheduler for room; the scheduler later calls
 * createCryptoFrame with a size limit to pack queued bytes starting at sentOffset. Incoming CRYPTO
 * frames are kept in the received set, drained contiguously from readOffset and split into
 * handshake messages for the parser, using the protection level chosen in the constructor.
 */
package quic;

import app.clipboard.SwarmCancellation;
import app.work.database.Pacer;
import app.handshake.DecryptionException;
import app.handshake.HandshakeMessage;
import app.handshake.MessageParser;
import app.handshake.MessageProcessor;
import app.handshake.ProtocolException;
import app.handshake.TlsException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicInteger;
import tech.kwik.agent15.ProtectionKeysType;

public final class CryptoStream
{
  public static final int ZERO;
  /**
   * frameLength, firstByte and inHeader carry a message header across receive calls while its body
   * has not fully arrived.
   */
  public int frameLength;
  public byte firstByte;
  public final ConcurrentLinkedDeque pending = new ConcurrentLinkedDeque();
  /**
   * queuedOffset minus sentOffset is the number of enqueued bytes not yet placed in a frame.
   */
  public final AtomicInteger sentOffset = new AtomicInteger(0);
  public final AtomicInteger queuedOffset = new AtomicInteger(0);
  public final TreeSet received = new TreeSet();
  public boolean inHeader = false;
  /**
   * Stream offset of the next byte to hand to the parser; incoming frames ending at or before it
   * are not stored.
   */
  public long readOffset = 0L;
  public final QuicVersion version;
  public final Role peer;
  public final MessageProcessor tlsEngine;
  public final Pacer scheduler;
  public final ProtectionKeysType level;
  public final MessageParser messageParser;

  static
  {
    ZERO = 0;
  }
  
  public CryptoStream(QuicVersion paramQuicVersion, PacketNumberSpace paramPacketNumberSpace, Role paramRole, MessageProcessor paramMessageProcessor, Pacer paramSendQueue)
  {
    version = paramQuicVersion;
    peer = paramRole == Role.Client ? Role.Server : Role.Client;
    tlsEngine = paramMessageProcessor;
    scheduler = paramSendQueue;
    if (paramPacketNumberSpace == PacketNumberSpace.Handshake) {
      level = ProtectionKeysType.Handshake;
    } else {
      // Any space other than Handshake or App, such as Initial, maps to ProtectionKeysType.None.
      level = paramPacketNumberSpace == PacketNumberSpace.App ? ProtectionKeysType.Application : ProtectionKeysType.None;
    }
    messageParser = new MessageParser(new SwarmCancellation(3, this));
  }
  
  public static Frame createCryptoFrame(CryptoStream paramCryptoStream, int paramInt)
  {
    int queued = paramCryptoStream.queuedOffset.get();
    AtomicInteger sent = paramCryptoStream.sentOffset;
    int available = queued - sent.get();
    // Ten bytes of the limit are kept for the frame header written below. Example: 100 bytes
    // queued, none sent and a limit of 60 give size 50, and the 50 left over trigger another send
    // request.
    int size = Integer.min(available, paramInt - 10);
    if (size == 0) {
      return null;
    }
    int read = 0;
    if (size < available)
    {
      CryptoFrameCallback callback = new CryptoFrameCallback(paramCryptoStream, 0);
      LostFrameCallback lostCallback = new LostFrameCallback(paramCryptoStream, 1);
      paramCryptoStream.scheduler.addRequest(10, lostCallback, callback);
    }
    byte[] arrayOfByte = new byte[size];
    // Copies from the head buffers, polling each one once it is empty, so one message may be split
    // across frames.
    while (read < size)
    {
      ConcurrentLinkedDeque queue = paramCryptoStream.pending;
      if (queue.isEmpty()) {
        break;
      }
      ByteBuffer localByteBuffer = (ByteBuffer) queue.peek();
      if (localByteBuffer != null)
      {
        int count = Integer.min(size - read, localByteBuffer.remaining());
        localByteBuffer.get(arrayOfByte, read, count);
        if (localByteBuffer.remaining() == 0) {
          queue.poll();
        }
        read += count;
      }
    }
    // The frame carries the offset from before this call; sentOffset advances by size only after
    // the frame is built.
    long offset = sent.get();
    int headerLength = VarInt.encodedLength(offset) + 1;
    ByteBuffer frameBuffer = ByteBuffer.allocate(VarInt.encodedLength(size) + headerLength + size);
    frameBuffer.put((byte)6);
    VarInt.encode(offset, frameBuffer);
    VarInt.encodeInt(size, frameBuffer);
    frameBuffer.put(arrayOfByte);
    Frame frame = new Frame(FrameType.CryptoFrame, frameBuffer.array());
    sent.getAndAdd(size);
    return frame;
  }
  
  // Buffers the frame and hands every complete handshake message (4-byte type and length header) to the parser.
  public final void receive(CryptoFrame paramCryptoFrame)
    throws TlsException, ProtocolException, DecryptionException
  {
    try
    {
      long endOffset = paramCryptoFrame.getEndOffset();
      long offset = readOffset;
      boolean added;
      if (endOffset > offset) {
        received.add(paramCryptoFrame);
        added = true;
      } else {
        added = false;
      }
      if (added)
      {
        int contiguous;
        // Counts the bytes available without gaps from readOffset. Example: readOffset 0 with
        // frames [0,100) and [50,150) gives 150; a frame starting at 200 would stop the walk.
        if (!received.isEmpty())
        {
          long position = readOffset;
          Iterator localIterator = received.iterator();
          contiguous = 0;
          while (localIterator.hasNext())
          {
            CryptoFrame frame = (CryptoFrame) localIterator.next();
            if (frame.offset > position) {
              break;
            }
            if (frame.getEndOffset() > position)
            {
              contiguous = (int) (frame.getEndOffset() - position + contiguous);
              position = frame.getEndOffset();
            }
          }
        }
        else
        {
          contiguous = 0;
        }
        long remaining = contiguous;
        while (true)
        {
          boolean headerRead = inHeader;
          // Stops when fewer than 4 bytes remain for a new header, or fewer than frameLength for a
          // pending body; otherwise it loops to take further messages in the same call.
          if ((!headerRead || remaining < frameLength) && (headerRead || remaining < 4L)) {
            return;
          }
          if (!headerRead)
          {
            ByteBuffer header = ByteBuffer.allocate(4);
            drainInOrder(header);
            // Byte 0 is the message type and bytes 1 to 3 the length; zeroing byte 0 lets getInt
            // read the 24-bit length. Example: 01 00 01 00 gives type 1 and length 256.
            firstByte = header.get(0);
            header.put(0, (byte)0);
            ((Buffer) header).flip();
            frameLength = header.getInt();
            inHeader = true;
            remaining -= 4L;
          }
          int length = frameLength;
          if (remaining >= length)
          {
            // The message is rebuilt with its 4-byte header so the parser sees it whole: putInt
            // writes the length, byte 0 is replaced by the type, and the body is drained in after
            // it.
            ByteBuffer message = ByteBuffer.allocate(length + 4);
            message.putInt(frameLength);
            message.put(0, firstByte);
            remaining -= drainInOrder(message);
            inHeader = false;
            ((Buffer) message).flip();
            messageParser.parse(message, tlsEngine, level);
            if (message.hasRemaining()) {
              throw new RuntimeException();
            }
          }
        }
      }
      paramCryptoFrame.toString();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }
  
  /**
   * Copies contiguous bytes from readOffset into the buffer until it is full or a gap appears,
   * advances readOffset by the count and returns that count.
   */
  public final int drainInOrder(ByteBuffer paramByteBuffer)
  {
    if (received.isEmpty()) {
      return 0;
    }
    int total = 0;
    long position = readOffset;
    Iterator localIterator = received.iterator();
    while ((localIterator.hasNext()) && (paramByteBuffer.remaining() > 0))
    {
      CryptoFrame frame = (CryptoFrame) localIterator.next();
      if (frame.offset > position) {
        break;
      }
      if (frame.getEndOffset() > position)
      {
        long start = frame.offset;
        // Bytes of this frame at or after position: start + length - position.
        long available = start - position + frame.length;
        int count = (int) Long.min(paramByteBuffer.limit() - paramByteBuffer.position(), available);
        paramByteBuffer.put(frame.data, (int) (position - start), count);
        position += count;
        total += count;
      }
    }
    readOffset += total;
    Iterator localIterator1 = received.iterator();
    // Drops fully consumed frames from the front, stopping at the first one that still reaches
    // past readOffset.
    while (localIterator1.hasNext() && ((CryptoFrame) localIterator1.next()).getEndOffset() <= readOffset) {
      localIterator1.remove();
    }
    return total;
  }
  
  public final void enqueue(HandshakeMessage paramHandshakeMessage)
  {
    byte[] bytes = paramHandshakeMessage.getEncoded();
    // The queued byte count grows with each message, and each call registers one send request.
    pending.add(ByteBuffer.wrap(bytes));
    queuedOffset.getAndAdd(bytes.length);
    CryptoFrameCallback localCryptoFrameCallback = new CryptoFrameCallback(this, 1);
    LostFrameCallback lostCallback = new LostFrameCallback(this, 2);
    scheduler.addRequest(10, lostCallback, localCryptoFrameCallback);
  }
}
