/*
 * Lists DHT peer connection states and their wire numbers; getNumber throws
 * IllegalArgumentException for UNRECOGNIZED rather than give its -1.
 */
package dhttypes;

/**
 * How a DHT peer is connected.
 */
public enum Connectedness {
    NOT_CONNECTED(0),
    CONNECTED(1),
    CAN_CONNECT(2),
    CANNOT_CONNECT(3),
    UNRECOGNIZED(-1);

    private final int number;

    Connectedness(int number) {
        this.number = number;
    }

    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
