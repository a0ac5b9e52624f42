/*
 * Pairs hole-punch message types with their wire numbers; forNumber searches values() one by one
 * and returns null for an unknown number such as 200.
 */
package melvovia;

/**
 * Hole-punch message types.
 */
public enum MelvoViaType {
    CONNECT(100),
    SYNC(300);

    public final int number;

    MelvoViaType(int number) {
        this.number = number;
    }

    public static MelvoViaType forNumber(int value) {
        for (MelvoViaType v : values()) {
            if (v.number == value && v.number >= 0) {
                return v;
            }
        }
        return null;
    }
}
