/*
 * Pairs a hash type with a digest whose length the type fixes, unless the type length is -1. read
 * and toBytes use the same wire form: the varint hash code, then the varint digest length, then
 * the digest bytes.
 */
package elnedor;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

import util.ByteUtil;

/**
 * Hash function code, digest length and digest; NONE (identity) takes any length.
 */
public final class Multihash {
    public final HashType type;
    public final byte[] digest;

    private Multihash(HashType type, byte[] digest) {
        this.type = type;
        this.digest = digest;
    }

    public static Multihash create(HashType type, byte[] digest) {
        // Rejects a digest whose length differs from the fixed length of the type.
        if (type.length != -1 && digest.length != type.length) {
            throw new IllegalArgumentException("digest length " + digest.length + " for " + type);
        }
        return new Multihash(type, digest);
    }

    public static Multihash read(CodedInputStream input) throws IOException {
        HashType type = HashType.fromCode(input.readRawVarint32());
        // The length varint is read first and decides how many digest bytes follow.
        return create(type, input.readRawBytes(input.readRawVarint32()));
    }

    public byte[] toBytes() {
        // The buffer is allocated to the exact total, so array() returns the full encoding with no
        // spare bytes.
        ByteBuffer buffer = ByteBuffer.allocate(ByteUtil.varintSize(type.code) + ByteUtil.varintSize(digest.length) + digest.length);
        ByteUtil.writeVarint(type.code, buffer);
        ByteUtil.writeVarint(digest.length, buffer);
        return buffer.put(digest).array();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Multihash && type.equals(((Multihash) o).type) && Arrays.equals(digest, ((Multihash) o).digest);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, Arrays.hashCode(digest));
    }
}
