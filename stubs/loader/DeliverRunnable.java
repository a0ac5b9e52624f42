// Stand-in for androidx.core's CallbackWithHandler success runnable: hands the loaded typeface to the callback.
package loader;

import android.graphics.Typeface;

import app.tasks.ResultCallback;

public final class DeliverRunnable implements Runnable {
    public final ResultCallback callback;
    public final Object value;

    public DeliverRunnable(Object owner, ResultCallback callback, Object value, int kind) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved((Typeface) value);
    }
}
