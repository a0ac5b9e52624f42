// Stands for Kotlin's IntRange: start..endInclusive with step 1.
package s4;

public final class IndexRange extends SteppedRange {
    public IndexRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
