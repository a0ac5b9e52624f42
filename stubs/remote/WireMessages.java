// Part of the remote-node stand-ins (CircuitRelay, RelayedPeer, DialBackResponder): their own
// protobuf writing, field by field, and the length-prefixed stream frame that carries a message.
package remote;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

final class WireMessages {
    /** A protobuf message of (field number, value) pairs: a number is a varint, a byte[] a length-delimited field, null is left out. */
    static byte[] message(Object... fields) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i + 1] instanceof byte[]) {
                    out.writeByteArray((Integer) fields[i], (byte[]) fields[i + 1]);
                } else if (fields[i + 1] != null) {
                    out.writeUInt64((Integer) fields[i], ((Number) fields[i + 1]).longValue());
                }
            }
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** The stream frame of a message: its varint length, then its bytes. */
    static byte[] frame(byte[] message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            out.writeByteArrayNoTag(message);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
