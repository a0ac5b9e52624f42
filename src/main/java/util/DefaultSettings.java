package util;

import java.util.HexFormat;

public interface DefaultSettings {
    byte[] EMPTY = new byte[0];
    /** Reason phrase of a CONNECTION_CLOSE without a message. */
    byte[] reason = EMPTY;

    /** Hex form of an id, for logs. */
    static String format(byte[] bytes) {
        // A new formatter per call gives lowercase hex with no separators, e.g. {0x0A, 0xFF} gives
        // "0aff".
        return HexFormat.of().formatHex(bytes);
    }
}
