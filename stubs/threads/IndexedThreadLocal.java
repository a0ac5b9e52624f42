// Stand-in for Kotlin's merged ThreadLocal subclasses; kind 1 holds a per-thread java.util.Random.
package threads;

import java.util.Random;

public final class IndexedThreadLocal extends ThreadLocal<Object> {
    public final int kind;

    public IndexedThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        if (kind == 1) return new Random();
        throw new UnsupportedOperationException("IndexedThreadLocal kind " + kind);
    }
}
