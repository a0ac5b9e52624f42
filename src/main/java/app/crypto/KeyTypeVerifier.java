package app.crypto;

import com.google.protobuf.l1_2;

public final class KeyTypeVerifier implements l1_2 {
    /**
     * Stateless, so this one instance is shared.
     */
    public static final KeyTypeVerifier INSTANCE = new KeyTypeVerifier();

    @Override
    public final boolean isInRange(int value) {
        // Numbers with no KeyType constant are rejected.
        return KeyType.forNumber(value) != null;
    }
}
