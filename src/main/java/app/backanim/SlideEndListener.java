/*
 * When an animation ends, clears the view's horizontal offset and reapplies the side scaling at
 * progress 0, using the gravity and flag given at construction.
 */
package app.backanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class SlideEndListener extends AnimatorListenerAdapter {
    public final SideBackProgress owner;
    public final boolean isBack;
    public final int gravity;

    public SlideEndListener(SideBackProgress owner, boolean isBack, int gravity) {
        this.owner = owner;
        this.isBack = isBack;
        this.gravity = gravity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = owner.view;
        view.setTranslationX(0);
        owner.applyProgress(0.0f, gravity, isBack);
    }
}
