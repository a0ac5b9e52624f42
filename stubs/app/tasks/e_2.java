// Stand-in for AppCompat's shrunk AlertController.AlertParams: a is the context, d the message.
package app.tasks;

import android.content.Context;

public final class e_2 {
    public final Context a;
    public CharSequence d;

    public e_2(Context a) {
        this.a = a;
    }
}
