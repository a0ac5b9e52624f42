// Stands for AndroidX's PathInterpolatorCompat: cubic-Bezier interpolators from two control points.
package app.interpolation;

import android.animation.TimeInterpolator;

import app.easing.EasingInterpolator;

public final class PathInterpolators {
    public static TimeInterpolator create(float x1, float y1, float x2, float y2) {
        return new EasingInterpolator(x1, y1, x2, y2);
    }
}
