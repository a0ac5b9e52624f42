// Stand-in for androidx.fragment's strictmode Violation (shrunk name).
package s0;

public class e_2 extends RuntimeException {
}
