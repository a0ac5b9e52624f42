// Stand-in name for Tink's Field25519; the implementation is crypto.FieldMath.
package math;

public final class FieldMath extends crypto.FieldMath {
}
