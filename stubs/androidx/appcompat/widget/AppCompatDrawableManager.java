// Stand-in for AppCompat's AppCompatDrawableManager and its ResourceManagerInternal.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatDrawableManager {
    public static final AppCompatDrawableManager INSTANCE = new AppCompatDrawableManager();
    public final ResourceManager mResourceManager = new ResourceManager();

    public static AppCompatDrawableManager get() {
        return INSTANCE;
    }

    public static final class ResourceManager {
        public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            // Ignores failIfNotKnown and skips AppCompat's tinting and vector-compat loading.
            return context.getDrawable(resId);
        }
    }
}
