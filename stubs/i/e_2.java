// Stand-in for arch-core's SafeIterableMap iterator.
package i;

import java.util.Iterator;
import java.util.Map;

import a1.j_2;
import a1.k_2;

public final class e_2 implements Iterator<Map.Entry<j_2, k_2>> {
    public final Iterator<Map.Entry<j_2, k_2>> entries;

    public e_2(Iterator<Map.Entry<j_2, k_2>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<j_2, k_2> next() {
        return entries.next();
    }
}
