// Stand-in for AppCompat's shrunk AlertDialog.Builder: h holds the parameters, a() creates the dialog.
package app.tasks;

import android.content.Context;

public class i_2 {
    public final e_2 h;
    public final int theme;

    public i_2(Context context, int theme) {
        this.h = new e_2(context);
        this.theme = theme;
    }

    public j_2 a() {
        j_2 dialog = new j_2(h.a, theme);
        dialog.setMessage(h.d);
        return dialog;
    }
}
