// Stand-in for androidx.fragment's FragmentStrictMode.Policy (shrunk name).
package s0;

public final class b_2 {
}
