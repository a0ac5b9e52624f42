// Stands for a shrunk kotlinx holder: o is distinctUntilChanged's default key selector (the value itself).
package androidx.lifecycle;

import functions.Function1;

public final class r0_2 {
    public static final Function1 o = value -> value;
}
