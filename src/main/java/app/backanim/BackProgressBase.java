/*
 * Base for predictive-back animation helpers, holding the animated view, an easing curve and three
 * durations read from the view's theme motion attributes.
 */
package app.backanim;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;

import app.interpolation.PathInterpolators;
import app.motion.MotionResolver;

import threads.server.R;

public abstract class BackProgressBase {
    public final View view;

    public final TimeInterpolator interpolator;
    public final int mediumDurationMs;
    public final int shortDurationMs;
    public final int shorterDurationMs;

    /**
     * Never assigned in this class, so it stays null until set from outside.
     */
    public BackEventCompat backEvent;

    public BackProgressBase(View view) {
        this.view = view;
        Context context = view.getContext();
        // Each resolve call gets a theme attribute plus a value to use in its place: here a path
        // curve with control points (0,0) and (0,1), and 300, 150 and 100 ms for the durations.
        interpolator = MotionResolver.resolveInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator,
                PathInterpolators.create(0.0f, 0.0f, 0.0f, 1.0f));
        mediumDurationMs =
                MotionResolver.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        shortDurationMs =
                MotionResolver.resolveDuration(context, R.attr.motionDurationShort3, 150);
        shorterDurationMs =
                MotionResolver.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }
}
