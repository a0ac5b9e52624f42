// Stand-in for Guava-like argument/state checks plus Tink's Ed25519 neutral point (partial form, kind 6 Bounds).
package runtime;

import app.store.FieldPoint;
import app.work.database.Bounds;

public final class Checks {
    public static final Bounds sharedBounds = new Bounds(new FieldPoint(new long[10], new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}), 6, new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0});

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message comes first, unlike Guava's checkState(boolean, Object), and a null message
     * stays null here, not "null".
     */
    public static void checkState(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message == null ? null : String.valueOf(message));
        }
    }
}
