// Stands for Material's MotionUtils: reads easing and duration theme attributes, with fallbacks.
package app.motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import app.interpolation.PathInterpolators;

public final class MotionResolver {
    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return fallback;
        if (value.type != TypedValue.TYPE_STRING) return AnimationUtils.loadInterpolator(context, value.resourceId);
        String easing = String.valueOf(value.string).trim();
        // Only cubic-bezier(...) strings parse here. Material's MotionUtils also accepts path(...)
        // easings, which this stub rejects with IllegalArgumentException.
        String[] p = easing.startsWith("cubic-bezier(") && easing.endsWith(")")
                ? easing.substring(13, easing.length() - 1).split(",") : new String[0];
        if (p.length != 4) throw new IllegalArgumentException("Invalid motion easing: " + easing);
        return PathInterpolators.create(Float.parseFloat(p[0].trim()), Float.parseFloat(p[1].trim()),
                Float.parseFloat(p[2].trim()), Float.parseFloat(p[3].trim()));
    }

    public static int resolveDuration(Context context, int attr, int fallbackMs) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT
                ? value.data : fallbackMs;
    }
}
