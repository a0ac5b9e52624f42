/*
 * Shrinks a bottom-anchored container as a back gesture progresses and animates it back to full
 * size. applyProgress turns two dimension resources into scale fractions, scales the view about
 * its bottom edge, and stretches each child vertically to undo the distortion. createScaleAnimator
 * returns the view and its children to scale 1.
 */
package app.backanim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import app.easing.EasingInterpolator;

import threads.server.R;

public final class BottomSheetBackProgress extends BackProgressBase {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomSheetBackProgress(View view) {
        super(view);
        Resources resources = view.getResources();
        maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    /**
     * Only the children's scaleY is animated back, because applyProgress never changes a child's
     * scaleX.
     */
    public final AnimatorSet createScaleAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator[] animators = new Animator[2];
        View view = this.view;
        animators[0] = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f);
        animators[1] = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f);
        animatorSet.playTogether(animators);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new EasingInterpolator());
        return animatorSet;
    }

    public final void applyProgress(float progress) {
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // Skips views that are not laid out yet, which also keeps the divisions below from
        // dividing by zero.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Turns the pixel distance into a scale fraction: 48 px on a 480 px wide view gives 0.1.
        float scaleXDistance = this.maxScaleXDistance / width;
        float scaleYDistance = this.maxScaleYDistance / height;
        float scaleXDelta = androidx.activity.h_2.X(scaleXDistance, 0.0f, interpolation, 0.0f);
        float scaleYDelta = androidx.activity.h_2.X(scaleYDistance, 0.0f, interpolation, 0.0f);
        float scaleX = 1.0f - scaleXDelta;
        float scaleY = 1.0f - scaleYDelta;
        view.setScaleX(scaleX);
        // A pivot at the bottom edge keeps that edge in place while the top moves down.
        view.setPivotY(height);
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // Puts each child's pivot on the parent's top edge, in the child's own
                // coordinates, so the children scale from the same line the container's top sits
                // on.
                child.setPivotY(-child.getTop());
                // Counter the parent's scale so children keep their aspect ratio.
                child.setScaleY(scaleY != 0 ? scaleX / scaleY : 1.0f);
            }
        }
    }
}
