/*
 * Reachability probe message types with their wire numbers. forNumber scans them and returns null
 * for any number not listed.
 */
package enums;

/**
 * Reachability probe message types.
 */
public enum MessageType {
    DIAL(0),
    DIAL_RESPONSE(1);

    public final int number;

    MessageType(int number) {
        this.number = number;
    }

    public static MessageType forNumber(int value) {
        for (MessageType v : values()) {
            if (v.number == value && v.number >= 0) {
                return v;
            }
        }
        return null;
    }
}
