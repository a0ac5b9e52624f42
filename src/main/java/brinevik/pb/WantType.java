/*
 * Wire numbers of what an entry asks for: Block is 0 and Have 1. UNRECOGNIZED has none, so
 * getNumber throws for it.
 */
package brinevik.pb;

/**
 * What a wantlist entry asks for.
 */
public enum WantType {
    Block(0),
    Have(1),
    UNRECOGNIZED(-1);

    private final int number;

    WantType(int number) {
        this.number = number;
    }

    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
