// Stand-in for androidx.core's ResourcesCompat font loading.
package res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.appcompat.widget.y0_2;

public final class FontLoader {
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();

    /**
     * isCachedOnly is ignored and the font is always loaded, whereas ResourcesCompat gives null
     * for an uncached font when it is set.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, y0_2 callback, boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        context.getResources().getValue(id, value, true);
        Typeface typeface = Typeface.create(context.getResources().getFont(id), style);
        if (callback != null) {
            callback.onFontRetrieved(typeface);
        }
        return typeface;
    }
}
