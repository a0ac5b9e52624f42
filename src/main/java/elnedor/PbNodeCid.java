/*
 * Pairs a serialized Telretia$PBNode with the CID derived from it. fromNode serializes the node
 * and SHA-256 hashes those bytes. It then wraps the digest as a SHA2_256 multihash and builds a
 * DAG_PB Cid. Equality and hashing combine cid and nodeBytes through Object arrays.
 */
package elnedor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import telretia.pb.Telretia$PBNode;

public final class PbNodeCid extends androidx.activity.h_2 {

    public final Cid cid;
    public final byte[] nodeBytes;

    public PbNodeCid(Cid cid, byte[] nodeBytes) {
        this.cid = cid;
        this.nodeBytes = nodeBytes;
    }

    public static PbNodeCid fromNode(Telretia$PBNode node) throws NoSuchAlgorithmException {
        byte[] bytes = node.toByteArray();
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);


        Multihash multiHash = Multihash.create(HashType.SHA2_256, digest);
        Cid cid = new Cid(multiHash, Multicodec.DAG_PB.code);

        // The node is serialized again, so the CID matches only if toByteArray returns the same
        // bytes both times.
        return new PbNodeCid(cid, node.toByteArray());
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && PbNodeCid.class == o.getClass()) {
            PbNodeCid other = (PbNodeCid) o;
            // Arrays.equals on Object[] compares the byte[] element by reference, so instances are
            // equal only when they share one nodeBytes array.
            return Arrays.equals(new Object[]{cid, nodeBytes}, new Object[]{other.cid, other.nodeBytes});
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The array element contributes its identity hash, matching the reference comparison in
        // equals.
        return PbNodeCid.class.hashCode() + Arrays.hashCode(new Object[]{cid, nodeBytes}) * 31;
    }

    @Override
    public String toString() {
        Object[] values = {cid, nodeBytes};
        String[] names = "g;h".split(";");
        StringBuilder builder = new StringBuilder();
        androidx.activity.h_2.k0(PbNodeCid.class, builder, "[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
