/*
 * Maps relay status codes to their wire numbers, and maps wire numbers back to status codes.
 */
package circuitpb;

/**
 * Status codes of the relay protocol.
 */
public enum HopStatus {
    UNUSED(0),
    OK(100),
    RESERVATION_REFUSED(200),
    RESOURCE_LIMIT_EXCEEDED(201),
    PERMISSION_DENIED(202),
    CONNECTION_FAILED(203),
    NO_RESERVATION(204),
    MALFORMED_MESSAGE(400),
    UNEXPECTED_MESSAGE(401),
    UNRECOGNIZED(-1);

    private final int number;

    HopStatus(int number) {
        this.number = number;
    }

    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }

    public static HopStatus forNumber(int value) {
        for (HopStatus v : values()) {
            // The non-negative check keeps forNumber(-1) from returning UNRECOGNIZED, so -1 and
            // any unlisted number, such as 300, give null.
            if (v.number == value && v.number >= 0) {
                return v;
            }
        }
        return null;
    }
}
