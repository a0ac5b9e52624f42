// Stands for Kotlin's IntProgression: last (a reachable element) and step.
package s4;

public class SteppedRange {
    public final int last;
    public final int step;

    public SteppedRange(int first, int last, int step) {
        // first is dropped and last is kept as given, whereas Kotlin computes the last reachable
        // element.
        this.last = last;
        this.step = step;
    }
}
