// Stand-in for Room's MultiInstanceInvalidationService constants.
package a1;

public final class p_2 {
    public static final int d = 0;
}
