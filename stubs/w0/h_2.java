// Stand-in for profileinstaller's handler helper (shrunk name): an async Handler on a looper.
package w0;

import android.os.Handler;
import android.os.Looper;

public final class h_2 {
    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
