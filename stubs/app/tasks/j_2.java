// Stand-in for AppCompat's shrunk AlertDialog.
package app.tasks;

import android.app.AlertDialog;
import android.content.Context;

public class j_2 extends AlertDialog {
    public j_2(Context context, int theme) {
        super(context, theme);
    }
}
