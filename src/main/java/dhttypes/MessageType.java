/*
 * Lists DHT request types with their wire numbers and a lookup from a number back to its type.
 */
package dhttypes;

/**
 * DHT request types.
 */
public enum MessageType {
    PUT_VALUE(0),
    GET_VALUE(1),
    ADD_PROVIDER(2),
    GET_PROVIDERS(3),
    FIND_NODE(4),
    PING(5),
    UNRECOGNIZED(-1);

    private final int number;

    MessageType(int number) {
        this.number = number;
    }

    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }

    public static MessageType forNumber(int value) {
        for (MessageType v : values()) {
            // Requiring a non-negative number keeps -1 from matching UNRECOGNIZED, so
            // forNumber(-1), like forNumber(9), returns null.
            if (v.number == value && v.number >= 0) {
                return v;
            }
        }
        return null;
    }
}
