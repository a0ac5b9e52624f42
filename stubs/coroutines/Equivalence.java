// Stands for kotlinx's default equivalence of distinctUntilChanged: equals.
package coroutines;

import functions.Function2;

import java.util.Objects;

public final class Equivalence {
    public static final Function2 DEFAULT = Objects::equals;
}
