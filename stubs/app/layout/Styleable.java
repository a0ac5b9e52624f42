// Stands for constraint-layout's generated R.styleable arrays (ConstraintLayout_Layout, CustomAttribute).
package app.layout;

import threads.server.R;

public final class Styleable {
    /** Only indices 25-27 (the barrier attributes) are read; the other layout attributes stay unset. */
    public static final int[] LAYOUT = new int[28];
    public static final int[] CUSTOM = R.styleable.CustomAttribute;

    static {
        System.arraycopy(R.styleable.Barrier, 0, LAYOUT, 25, 3);
    }
}
