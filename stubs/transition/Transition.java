// Stand-in for androidx.transition.Transition: captures start and end values and creates the animator between them.
package transition;

import android.animation.Animator;
import android.view.ViewGroup;

public abstract class Transition {
    public abstract void captureStartValues(TransitionValues transitionValues);

    public abstract void captureEndValues(TransitionValues transitionValues);

    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        return null;
    }
}
