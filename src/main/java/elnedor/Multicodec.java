/*
 * CID content codecs with their wire codes. fromCode maps a code back by linear scan and throws on
 * any code not listed.
 */
package elnedor;

/**
 * Content codecs of a CID.
 */
public enum Multicodec {
    RAW(0x55),
    DAG_PB(0x70);

    public final int code;

    Multicodec(int code) {
        this.code = code;
    }

    public static Multicodec fromCode(int code) {
        for (Multicodec codec : values()) {
            if (codec.code == code) {
                return codec;
            }
        }
        throw new IllegalArgumentException("unsupported codec " + code);
    }
}
