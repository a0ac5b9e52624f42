// Stand-in for androidx.core's ResourcesCompat.FontCallback (shrunk name).
package androidx.appcompat.widget;

import android.graphics.Typeface;

public abstract class y0_2 {
    public abstract void onFontRetrieved(Typeface typeface);
}
