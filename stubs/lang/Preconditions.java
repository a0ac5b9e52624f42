// Stand-in for Kotlin's Intrinsics (null checks, equality) plus Room's CursorUtil through base.Common.
package lang;

public class Preconditions extends base.Common {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // Kotlin's message also names the method; this gives only the parameter.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
