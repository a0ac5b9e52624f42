// Stand-in for profileinstaller's delayed install Runnable (shrunk name).
package w0;

import android.content.Context;

public final class e_2 implements Runnable {
    public e_2(Context context, int kind) {
    }

    // There are no ART profiles to install where this program runs.
    @Override
    public void run() {
    }
}
