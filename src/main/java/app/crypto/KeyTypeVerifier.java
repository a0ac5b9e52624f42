/*
 * Accepts an int as a valid enum value only when KeyType.forNumber maps it to a constant.
 */
package app.crypto;

import com.google.protobuf.Internal;


public final class KeyTypeVerifier implements Internal.EnumVerifier {
    public static final KeyTypeVerifier INSTANCE = new KeyTypeVerifier();

    @Override
    public final boolean isInRange(int value) {
        return KeyType.forNumber(value) != null;
    }
}
