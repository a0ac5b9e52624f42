/*
 * Lists relay stop message types with their wire numbers; getNumber throws for UNRECOGNIZED rather
 * than give -1.
 */
package circuitpb;

/**
 * Types of a relay stop message.
 */
public enum StopMessageType {
    CONNECT(0),
    STATUS(1),
    UNRECOGNIZED(-1);

    private final int number;

    StopMessageType(int number) {
        this.number = number;
    }

    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
