// Stand-in for emoji2's EmojiEditTextHelper.
package text;

import android.widget.EditText;

import shape.InputHelper;

public final class EditTextHelper {
    public final InputHelper impl;

    public EditTextHelper(EditText editText) {
        this.impl = new InputHelper(editText);
    }
}
