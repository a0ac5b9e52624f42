package ipnsrecord;

import com.google.protobuf.Internal;

/**
 * Accepts the wire numbers of ValidityType: only EOL (0).
 */
public final class ValidityTypeConverter implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier converter = new ValidityTypeConverter();

    @Override
    public boolean isInRange(int number) {
        return number == 0;
    }
}
