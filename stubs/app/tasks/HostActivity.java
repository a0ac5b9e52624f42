// Stand-in for AppCompatActivity's support action mode.
package app.tasks;

import android.app.Activity;
import android.view.ActionMode;

import actions.ModeCallback;
import mode.ModeHandle;

public class HostActivity extends Activity {
    public ModeHandle startMode(ModeCallback callback) {
        // This uses the framework's Activity.startActionMode, whereas AppCompat runs its support
        // action mode through its own delegate.
        ActionMode mode = startActionMode(callback);
        return mode == null ? null : new ModeHandle(mode);
    }
}
