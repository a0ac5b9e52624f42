package ipnsrecord;

import com.google.protobuf.Internal;

/**
 * Accepts the wire numbers of ValidityType: only EOL (0).
 */
public final class ValidityTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier VERIFIER = new ValidityTypeVerifier();

    @Override
    public boolean isInRange(int number) {
        // Any other number is rejected as out of range.
        return number == 0;
    }
}
