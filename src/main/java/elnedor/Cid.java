/*
 * Holds a content identifier as a multihash plus a codec number and moves it between bytes and
 * text. parse accepts either a leading-1 version-1 layout (version varint, codec varint,
 * multihash) or a bare multihash taken as DAG_PB. decode routes text through Multibase.
 * toByteArray always writes the version-1 layout, and toString multibase-encodes those bytes.
 * Equality and hashing use codec and multihash only.
 */
package elnedor;

import com.google.protobuf.CodedInputStream;


import java.nio.ByteBuffer;
import java.util.Objects;

import util.ByteUtil;

public final class Cid extends androidx.activity.h_2 {

    public final Multihash multihash;
    public final int codec;

    public Cid(Multihash multihash, int codec) {
        this.multihash = multihash;
        this.codec = codec;
    }

    public static byte[] toBytes(Cid cid) {
        // Null passes through as null rather than throwing.
        return cid == null ? null : cid.toByteArray();
    }
    public static Cid fromBytes(byte[] cid) {
        return cid == null ? null : Cid.parse(cid);
    }

    public static Cid parse(byte[] bytes) {
        try {
            // Any other first byte is read as a bare multihash; an empty array fails here and is
            // wrapped below.
            if (bytes[0] == 1) {

                CodedInputStream codedInputStream = CodedInputStream.newInstance(bytes, 0, bytes.length);

                // version
                codedInputStream.readRawVarint32();
                // The version varint before this is read only to advance past it.
                int codec = codedInputStream.readRawVarint32();

                Multicodec multicodec = Multicodec.fromCode(codec);
                Multihash multihash = Multihash.read(codedInputStream);

                return new Cid(multihash, multicodec.code);
            } else {
                CodedInputStream codedInputStream = CodedInputStream.newInstance(bytes, 0, bytes.length);
                Multihash multihash = Multihash.read(codedInputStream);
                return new Cid(multihash, Multicodec.DAG_PB.code);
            }
        } catch (Throwable e) {
            // Every failure, checked or not, reaches callers as an unchecked RuntimeException
            // wrapping the cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Text form: a version-0 CID is the bare base58btc multihash ("Qm..."), any other is multibase.
     */
    public static Cid decode(String text) {
        // Prefixing 'z' lets Multibase.decode read the bare form; only this length and prefix
        // select that path.
        if (text.length() == 46 && text.startsWith("Qm")) {
            return parse(Multibase.decode("z" + text));
        }
        return parse(Multibase.decode(text));
    }

    public byte[] toByteArray() {
        byte[] hash = multihash.toBytes();
        // The version is always written as 1, so a CID parsed from bare-multihash bytes
        // re-serializes with a version and codec prefix added.
        int verSize = ByteUtil.varintSize(1);
        int codecSize = ByteUtil.varintSize(codec);
        ByteBuffer byteBuffer = ByteBuffer.allocate(verSize + codecSize + hash.length);
        ByteUtil.writeVarint(1, byteBuffer);
        ByteUtil.writeVarint(codec, byteBuffer);
        byteBuffer.put(hash);
        // The buffer is sized exactly, so the backing array has no slack.
        return byteBuffer.array();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && Cid.class == o.getClass()) {
            Cid other = (Cid) o;
            return codec == other.codec && multihash.equals(other.multihash);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(multihash, codec);
    }

    @Override
    public String toString() {
        return Multibase.encode('b', toByteArray());
    }
}
