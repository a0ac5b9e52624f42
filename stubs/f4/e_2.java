// Stand-in for Kotlin's Intrinsics under its shrunk name; the implementation is lang.Preconditions.
package f4;

public final class e_2 extends lang.Preconditions {
    public static void m(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void l(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }
}
