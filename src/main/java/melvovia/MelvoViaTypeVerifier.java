/*
 * Lets protobuf parsing accept a MelvoViaType number only when forNumber finds it, so 100 and 300
 * pass and 0 fails.
 */
package melvovia;

import com.google.protobuf.Internal;

/**
 * Accepts the wire numbers of MelvoViaType.
 */
public final class MelvoViaTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new MelvoViaTypeVerifier();

    @Override
    public boolean isInRange(int number) {
        return MelvoViaType.forNumber(number) != null;
    }
}
