/*
 * Protobuf enum verifier that accepts just the numbers DialStatus.forNumber maps to a constant and
 * rejects all others.
 */
package enums;

import com.google.protobuf.Internal;

/**
 * Accepts the wire numbers of DialStatus.
 */
public final class DialStatusVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier VERIFIER = new DialStatusVerifier();

    @Override
    public boolean isInRange(int number) {
        return DialStatus.forNumber(number) != null;
    }
}
