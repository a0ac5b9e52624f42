// Stand-in for androidx.fragment's FragmentStrictMode (shrunk name): the default policy.
package s0;

public final class c_2 {
    public static final b_2 a = new b_2();
}
