/*
 * Presence values in a swap response: Have is 0 and DontHave 1. UNRECOGNIZED has no wire number,
 * so getNumber throws for it.
 */
package app.swap;

/**
 * Whether a swap response carries the block.
 */
public enum BlockAvailability {
    Have(0),
    DontHave(1),
    UNRECOGNIZED(-1);

    private final int number;

    BlockAvailability(int number) {
        this.number = number;
    }

    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
