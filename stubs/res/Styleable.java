// Stand-in for AppCompat's R.styleable.AppCompatTextView (index 14 is emojiCompatEnabled), declared in res/values/storage.xml.
package res;

import threads.server.R;

public final class Styleable {
    public static final int[] EDIT_TEXT = R.styleable.AppCompatTextView;
}
