// Stand-in for emoji2's EmojiEditTextHelper.HelperInternal19: the EditText's emoji key listener and input connection.
package shape;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public final class InputHelper {
    public InputHelper(EditText editText) {
    }

    /**
     * The listener and the input connection come back unwrapped, whereas emoji2 wraps both for
     * emoji handling.
     */
    public KeyListener getKeyListener(KeyListener listener) {
        return listener;
    }

    public void setEnabled(boolean enabled) {
    }

    public InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
        return connection;
    }
}
