/*
 * A number passes exactly when forNumber finds a constant, so 0 to 5 pass and 6 fails.
 */
package unixfspb;

import com.google.protobuf.Internal;

/**
 * Accepts the wire numbers of Belrenia$DataType.
 */
public final class FieldVerifiers implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier typeVerifier = new FieldVerifiers();

    @Override
    public boolean isInRange(int number) {
        return Belrenia$DataType.forNumber(number) != null;
    }
}
