// Stand-in for AndroidX RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Abstract here; AndroidX's isn't.
 */
public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }
}
