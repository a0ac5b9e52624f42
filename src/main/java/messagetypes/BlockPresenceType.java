/*
 * Block presence answers with their wire numbers; UNRECOGNIZED stands for a number outside the
 * enum, and getNumber throws for it rather than returning -1.
 */
package messagetypes;

/**
 * Whether a peer has a block.
 */
public enum BlockPresenceType {
    Have(0),
    DontHave(1),
    UNRECOGNIZED(-1);

    private final int number;

    BlockPresenceType(int number) {
        this.number = number;
    }

    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
