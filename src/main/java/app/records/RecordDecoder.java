package app.records;

import record.pb.RecordOuterClass$Record;

/**
 * Builds a record from a stored key and data.
 */
public interface RecordDecoder {
    /**
     * Implementations may throw when the key and data do not decode to a record.
     */
    RecordOuterClass$Record decode(byte[] key, byte[] data) throws Exception;
}
