/*
 * Lists relay hop message types with their wire numbers; getNumber throws IllegalArgumentException
 * for UNRECOGNIZED instead of returning its -1.
 */
package circuitpb;

/**
 * Types of a relay hop message.
 */
public enum HopMessageType {
    RESERVE(0),
    CONNECT(1),
    STATUS(2),
    UNRECOGNIZED(-1);

    private final int number;

    HopMessageType(int number) {
        this.number = number;
    }

    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
