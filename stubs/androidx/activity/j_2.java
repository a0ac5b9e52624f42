// Stand-in for androidx.core's CallbackWithHandler failure runnable (shrunk name): reports the failure status.
package androidx.activity;

import app.tasks.ResultCallback;

public final class j_2 implements Runnable {
    public final ResultCallback callback;
    public final int status;

    public j_2(Object owner, ResultCallback callback, int status, int kind) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
