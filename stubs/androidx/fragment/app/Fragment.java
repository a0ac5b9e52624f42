// Stand-in for androidx.fragment.app.Fragment on a plain Activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class Fragment {
    public Activity activity;

    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    public final Activity requireActivity() {
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final Context requireContext() {
        // Detached, this throws the activity message, not AndroidX's context one.
        return requireActivity();
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }
}
