// Stand-in for a shrunk receiver of a loaded font (AppCompat's text helper font callback).
package app.tasks;

import android.graphics.Typeface;

public interface b_2 {
    void P(Typeface typeface);
}
