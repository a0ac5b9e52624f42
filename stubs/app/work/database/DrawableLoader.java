// Stand-in for AppCompat's AppCompatResources.getDrawable.
package app.work.database;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {
    public static Drawable getDrawable(Context context, int resId) {
        // This is a plain Context.getDrawable, without the vector-drawable and tint handling that
        // AppCompatResources.getDrawable adds.
        return context.getDrawable(resId);
    }
}
