/*
 * Builds CIDs from a prefix and data. parsePrefix reads four varints in order: version, codec,
 * hash code and hash length. fromPrefixAndData hashes the data as that prefix says and wraps the
 * digest in a Multihash and a Cid.
 */
package elnedor;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * CID prefix (version, codec, hash type, hash length) and CIDs computed from a prefix and data.
 */
public final class CidFactory {

    public record Prefix(int version, int codec, HashType type, int length) {
    }

    public static Prefix parsePrefix(byte[] bytes) throws IOException {
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        return new Prefix(input.readRawVarint32(), input.readRawVarint32(), HashType.fromCode(input.readRawVarint32()), input.readRawVarint32());
    }

    public static Cid fromPrefixAndData(Prefix prefix, byte[] data) throws NoSuchAlgorithmException {
        // Only SHA2_256 hashes the data; any other type uses the data itself as the digest.
        byte[] digest = prefix.type() == HashType.SHA2_256 ? MessageDigest.getInstance("SHA-256").digest(data) : data;
        // A length of -1 skips this check.
        if (prefix.length() != -1 && prefix.length() != digest.length) {
            throw new IllegalArgumentException("hash length " + prefix.length());
        }
        // Version 0 always gets DAG_PB, whatever codec the prefix names. Other versions must name
        // a codec listed in Multicodec, or fromCode throws.
        return new Cid(Multihash.create(prefix.type(), digest), prefix.version() == 0 ? Multicodec.DAG_PB.code : Multicodec.fromCode(prefix.codec()).code);
    }
}
