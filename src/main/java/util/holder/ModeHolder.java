/*
 * Holds a host and a mutable mode; only the two-argument constructor restricts mode to 0, 1 or 2.
 */
package util.holder;

import util.holder.c_2;
import v1.f_2;

public final class ModeHolder {
    public final c_2 host;
    public int mode;

    public ModeHolder(f_2 host, int mode) {
        // Modes other than 1 and 2 fall back to 0
        this(host, mode == 1 || mode == 2 ? mode : 0, 0);
    }

    public ModeHolder(f_2 host, int mode, int ignored) {
        this.mode = mode;
        this.host = host;
    }
}
