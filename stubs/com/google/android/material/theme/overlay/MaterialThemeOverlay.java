// Stand-in for Material's MaterialThemeOverlay: wraps the context in the style's materialThemeOverlay.
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import f.f_2;

import threads.server.R;

public final class MaterialThemeOverlay {
    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(set, new int[]{R.attr.materialThemeOverlay}, defStyleAttr, defStyleRes);
        int overlay = a.getResourceId(0, 0);
        a.recycle();
        // Unlike Material, skips its already-wrapped check and android:theme overlay.
        return overlay == 0 ? context : new f_2(context, overlay);
    }
}
