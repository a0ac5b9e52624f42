// Stand-in for Material's shrunk R.styleable holder; p is MaterialAlertDialog (insets bottom, end, start, top, then backgroundTint).
package g2;

import threads.server.R;

public final class a_2 {
    public static final int[] p = R.styleable.MaterialAlertDialog;
}
