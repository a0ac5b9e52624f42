/*
 * Animates a TextView's horizontal scale between two scenes. Both capture methods store getScaleX
 * under one key, and createAnimator runs a float animator from the start scale to the end scale,
 * feeding updates to a TextScaleUpdateListener for the end view.
 */
package app.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import transition.Transition;
import transition.TransitionValues;

import java.util.HashMap;

public final class TextScaleTransition extends Transition {
    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            // Only TextViews get an entry; createAnimator rejects other views anyway.
            transitionValues.values.put("android:textscale:scale", ((TextView) view).getScaleX());
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            transitionValues.values.put("android:textscale:scale", ((TextView) view).getScaleX());
        }
    }

    @Override
    public final Animator createAnimator(ViewGroup viewGroup, TransitionValues startValues, TransitionValues endValues) {
        // A view found in only one scene gets no animation.
        if (startValues == null || endValues == null) {
            return null;
        }
        View view = startValues.view;
        if (!(view instanceof TextView) || !(endValues.view instanceof TextView)) {
            return null;
        }
        TextView textView = (TextView) endValues.view;
        HashMap startMap = startValues.values;
        HashMap endMap = endValues.values;
        float endScale = 1.0f;
        // A missing entry counts as scale 1, the unscaled size.
        float startScale = startMap.get("android:textscale:scale") != null ? ((Float) startMap.get("android:textscale:scale")).floatValue() : 1.0f;
        if (endMap.get("android:textscale:scale") != null) {
            endScale = ((Float) endMap.get("android:textscale:scale")).floatValue();
        }
        // Equal scales, for example 1.0 to 1.0, need no animator, so null skips this view.
        if (startScale == endScale) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startScale, endScale);
        animator.addUpdateListener(new TextScaleUpdateListener(this, textView));
        return animator;
    }
}
