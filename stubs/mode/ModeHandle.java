// Stand-in for AppCompat's ActionMode, over the platform ActionMode.
package mode;

import android.view.ActionMode;

public final class ModeHandle {
    public final ActionMode mode;

    public ModeHandle(ActionMode mode) {
        this.mode = mode;
    }

    public void finish() {
        mode.finish();
    }

    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }
}
