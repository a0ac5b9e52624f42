// Stands for AndroidX activity's BackEventCompat: the progress of a back gesture.
package androidx.activity;

import android.window.BackEvent;

public final class BackEventCompat {
    public final float progress;

    public BackEventCompat(BackEvent backEvent) {
        this.progress = backEvent.getProgress();
    }
}
