// Stand-in for androidx.transition.TransitionValues: a view and the values captured for it.
package transition;

import android.view.View;

import java.util.HashMap;

public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap();

    public TransitionValues(View view) {
        this.view = view;
    }
}
