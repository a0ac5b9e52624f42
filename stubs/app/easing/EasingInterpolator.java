// Stands for AndroidX/Material's cubic-Bezier easing interpolators; the no-arg form is fast-out/slow-in.
package app.easing;

import android.animation.TimeInterpolator;

public class EasingInterpolator implements TimeInterpolator {
    public final float x1, y1, x2, y2;

    public EasingInterpolator() {
        this(0.4f, 0.0f, 0.2f, 1.0f);
    }

    public EasingInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    static float bezier(float t, float p1, float p2) {
        float u = 1.0f - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    @Override
    public float getInterpolation(float x) {
        if (x <= 0.0f) return 0.0f;
        if (x >= 1.0f) return 1.0f;
        // x(t) rises monotonically for control points inside [0,1], so bisection finds t.
        float lo = 0.0f, hi = 1.0f, t = x;
        for (int i = 0; i < 32; i++) {
            t = (lo + hi) / 2;
            if (bezier(t, x1, x2) < x) lo = t; else hi = t;
        }
        return bezier(t, y1, y2);
    }
}
