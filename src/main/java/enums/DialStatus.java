/*
 * Dial-back result codes with their wire numbers. forNumber scans them and returns null for a
 * number not listed, which the verifier treats as out of range.
 */
package enums;

/**
 * Results of a dial-back.
 */
public enum DialStatus {
    OK(0),
    E_DIAL_ERROR(100),
    E_DIAL_REFUSED(101),
    E_BAD_REQUEST(200),
    E_INTERNAL_ERROR(300);

    public final int number;

    DialStatus(int number) {
        this.number = number;
    }

    public static DialStatus forNumber(int value) {
        for (DialStatus v : values()) {
            if (v.number == value && v.number >= 0) {
                return v;
            }
        }
        return null;
    }
}
