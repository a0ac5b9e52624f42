// Stands for Material's AnimationUtils interpolator constants.
package app.anim;

import android.view.animation.LinearInterpolator;

public final class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
}
