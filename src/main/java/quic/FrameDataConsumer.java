/*
 * Splits a received stream into messages, each carrying an unsigned varint length prefix, and
 * delivers each complete message through the shared FrameDecodeState. accept takes each receive
 * event and feeds its bytes to decodeFrameData. It closes the decode state on end of stream, on
 * fin or on any decoding failure, after which further data is ignored. Between chunks,
 * decodeFrameData keeps a partial message in state.buffer and a split length prefix in
 * state.prefix, and it calls itself for bytes left after a delivered message.
 */
package quic;

import decode.FrameDecodeState;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Consumer;

public final class FrameDataConsumer extends androidx.activity.h_2 implements Consumer
{
	public static final int DEFAULT_STATE;
	/** The largest message accepted, far above any block (256 KiB of data) with its framing. */
	public static final int MAX_MESSAGE_SIZE = 4 * 1024 * 1024;
	
	public final Connection connection;
	public final FrameDecodeState decodeState;

	static {
		DEFAULT_STATE = 0;
	}

	public FrameDataConsumer(Connection connection, FrameDecodeState decodeState)
	{
		this.connection = connection;
		this.decodeState = decodeState;
	}

	public static void decodeFrameData(FrameDecodeState state, ReadableStream stream, ByteBuffer buffer)
    throws Exception
	{
		if (!state.closed) {
			int currentLength = state.bufferLength();

			if (currentLength == 0) {
				Objects.requireNonNull(buffer);
				if (state.prefix != null) {
					// the length prefix that the last chunk cut off goes before this chunk's bytes
					buffer = ByteBuffer.allocate(state.prefix.length + buffer.remaining()).put(state.prefix).put(buffer).flip();
					state.prefix = null;
				}
				// The mark lets the buffer rewind to the start of the prefix if the chunk ends
				// before the prefix is complete.
				buffer.mark();

				// frame length: unsigned varint of at most 5 bytes
				int inUseBytes = 0;
				int lengthInt = 0;
				int continuation;

				do
				{
					if (!buffer.hasRemaining()) {
						// the chunk ends inside the length prefix: its bytes wait for the next chunk
						state.prefix = new byte[buffer.reset().remaining()];
						buffer.get(state.prefix);
						return;
					}
					int value = buffer.get() & 0xff;
					// Seven payload bits per byte, low group first: bytes 0x96 0x01 give 0x16 plus
					// 1 shifted left by 7, which is 22 + 128 = 150.
					lengthInt |= (value & 0x7F) << inUseBytes * 7;
					inUseBytes++;
					continuation = value & 0x80;
				}
				while (continuation == 128 && inUseBytes < 5);

				// A fifth byte that still has its high bit set means the prefix is longer than
				// allowed.
				if (continuation == 128) {
					throw new IllegalStateException("invalid unsigned variant sequence");
        }
				if (lengthInt > MAX_MESSAGE_SIZE) {
					throw new IllegalStateException("message of " + lengthInt + " bytes is too large");
				}
				state.buffer = new byte[lengthInt];
				state.position = 0;

				// Copies as much of the message as this chunk holds; the rest arrives in later
				// chunks.
				int dataEndIndex = Math.min(state.bufferLength(), buffer.remaining());
				for (int j = 0; j < dataEndIndex; j++) {
					((byte[])state.buffer)[state.position] = buffer.get();
					state.position++;
				}

				if (dataEndIndex == state.bufferLength()) {
					byte[] frame = (byte[])state.buffer;
					Objects.requireNonNull(frame);
					state.buffer = null;
					state.deliver(stream, frame);
				}

				if (buffer.remaining() <= 0)
					return;
			} else {
				// Continues a message begun in an earlier chunk, filling from state.position up to
				// the declared length.
				byte[] frame = (byte[])state.buffer;
				Objects.requireNonNull(frame);

				int dataEndIndex = Math.min(((byte[])state.buffer).length - state.position, buffer.remaining());
				for (int j = 0; j < dataEndIndex; j++) {
					((byte[])state.buffer)[state.position] = buffer.get();
					state.position++;
				}

				int frameLength = ((byte[])state.buffer).length;
				int position = state.position;
				if (frameLength - position == 0) {
					state.buffer = null;
					position++;
					state.position = position;
					state.deliver(stream, frame);
				}

				if (buffer.remaining() <= 0)
					return;
			}

			// Bytes left after a delivered message start the next length prefix, which this
			// recursive call handles.
			decodeFrameData(state, stream, buffer);
    }
  }

	@Override
	public final void accept(Object raw)
	{
		ReceiveEvent event = (ReceiveEvent)raw;
		ReadableStream stream = event.stream;
		boolean end = event.endOfStream;
		Connection peerConnection = connection;
		FrameDecodeState state = decodeState;

		// End of stream drops any partial message and closes the decoder before the connection is
		// told.
		if (end)
		{
			state.buffer = null;
			state.closed = true;
			peerConnection.onStreamClosed(stream);
		}
		else
		{
			try
			{
				decodeFrameData(state, stream, ByteBuffer.wrap(event.data));
			}
			catch (Throwable error)
			{
				error.getMessage();

				// Any failure closes the decoder and the stream and reports the error to the
				// connection. Failures include a bad or oversized length prefix or an exception
				// from delivery.
				state.buffer = null;
				state.closed = true;

				stream.close();

				peerConnection.onError(error);
      }

			// A fin flag closes the decoder after the data in the same event has been decoded.
			if (event.fin)
			{
				peerConnection.onFinished();

				state.buffer = null;
				state.closed = true;
			}
		}
  }

	/**
	 * Equal only for the same class with the same connection and decode state, each compared with
	 * its own equals.
	 */
	@Override
	public final boolean equals(Object obj) {
    boolean bool = false;
    if (obj != null)
    {
      Class otherClass = obj.getClass();
      Class ownClass = FrameDataConsumer.class;
      if (ownClass == otherClass) {
        Object[] ownFields = new Object[2];
        ownFields[0] = this.connection;
        ownFields[1] = this.decodeState;
        Object[] otherFields = new Object[2];
        otherFields[0] = ((FrameDataConsumer)obj).connection;
        otherFields[1] = ((FrameDataConsumer)obj).decodeState;
        bool = Arrays.equals(ownFields, otherFields);
      }
    }
    return bool;
  }

	/**
	 * Agrees with equals by hashing the same two fields, mixed with the class hash.
	 */
	@Override
	public final int hashCode() {
    Object[] fields = new Object[2];
    fields[0] = this.connection;
    fields[1] = this.decodeState;
    int fieldsHash = Arrays.hashCode(fields);
    return fieldsHash * 31 + FrameDataConsumer.class.hashCode();
  }

	@Override
	public final String toString() {
    Object[] fieldValues = new Object[2];
    fieldValues[0] = this.connection;
    fieldValues[1] = this.decodeState;
    String fieldNames = "g;h";
    String[] names;
    if (fieldNames.length() == 0) {
      names = new String[0];
    } else {
      names = fieldNames.split(";");
    }
    StringBuilder builder = new StringBuilder();
    androidx.activity.h_2.k0(FrameDataConsumer.class, builder, "[");
    for (int j = 0; j < names.length; j++) {
      builder.append(names[j]).append('=');
      builder.append(fieldValues[j]);
      if (j != names.length - 1)
        builder.append(", ");
    }
    return builder.append("]").toString();
  }
}
