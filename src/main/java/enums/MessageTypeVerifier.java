/*
 * Protobuf enum verifier that accepts just the numbers MessageType.forNumber maps to a constant
 * and rejects all others.
 */
package enums;

import com.google.protobuf.Internal;

/**
 * Accepts the wire numbers of MessageType.
 */
public final class MessageTypeVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier VERIFIER = new MessageTypeVerifier();

    @Override
    public boolean isInRange(int number) {
        return MessageType.forNumber(number) != null;
    }
}
