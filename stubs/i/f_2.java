// Stand-in for arch-core's SafeIterableMap: iteration works on a snapshot, so entries may change meanwhile.
package i;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import a1.j_2;
import a1.k_2;

public final class f_2 extends LinkedHashMap<j_2, k_2> {
    public e_2 iterator() {
        return new e_2(new ArrayList<>(entrySet()).iterator());
    }
}
