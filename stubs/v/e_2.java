// Stand-in for AndroidX's shrunk ContextCompat lock (the same object as compat.ContextCompat.LOCK).
package v;

public final class e_2 {
    public static final Object a = compat.ContextCompat.LOCK;
}
