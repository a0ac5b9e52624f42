package func;

import java.util.function.Function;

/**
 * A Function picked by kind. Kind 2 (a queued frame's supplier) returns the captured value whatever
 * the size asked for.
 */
public final class SwitchFunction implements Function {
    public final int kind;
    public final Object value;

    public SwitchFunction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object apply(Object argument) {
        // Only kind 2 is implemented; other kinds fail on first use, not at construction.
        if (kind != 2) {
            throw new UnsupportedOperationException("SwitchFunction kind " + kind);
        }
        // The argument is ignored.
        return value;
    }
}
