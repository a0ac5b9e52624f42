/*
 * forNumber scans the constants in order and returns null for any number without one, for example
 * 6 or -1.
 */
package unixfspb;

/**
 * The UnixFS data types, by wire number.
 */
public enum Belrenia$DataType {
    Raw(0),
    Directory(1),
    File(2),
    Metadata(3),
    Symlink(4),
    HAMTShard(5);

    public final int number;

    Belrenia$DataType(int number) {
        this.number = number;
    }

    public static Belrenia$DataType forNumber(int value) {
        for (Belrenia$DataType v : values()) {
            if (v.number == value && v.number >= 0) {
                return v;
            }
        }
        return null;
    }
}
