/*
 * Scales a side-anchored container while a back gesture progresses. The view grows or shrinks
 * horizontally depending on the anchor edge and swipe side, and it shrinks vertically. It pivots
 * on its anchored edge, and the children are scaled back to keep their proportions.
 */
package app.backanim;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import core.ViewCompat;

import threads.server.R;

public final class SideBackProgress extends BackProgressBase {
    public final float maxScaleXGrow;
    public final float maxScaleXShrink;
    public final float maxScaleY;

    public SideBackProgress(View view) {
        super(view);
        Resources resources = view.getResources();
        maxScaleXShrink = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        maxScaleXGrow = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        maxScaleY = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void applyProgress(float progress, int gravity, boolean isSwipeStartEvent) {
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        // Whether the container is anchored to the left edge.
        boolean leftAnchored = (Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(view)) & Gravity.LEFT) == Gravity.LEFT;
        // True when both flags agree, either left-anchored with isSwipeStartEvent true or
        // right-anchored with it false; otherwise the container shrinks.
        boolean grow = isSwipeStartEvent == leftAnchored;
        int width = view.getWidth();
        int height = view.getHeight();

        // Skips views that are not laid out yet, which also guards the three divisions below
        // against zero.
        if (width <= 0 || height <= 0) {
            return;
        }
        float shrinkDistance = maxScaleXShrink / width;
        float growDistance = maxScaleXGrow / width;
        float scaleYDistance = maxScaleY / height;
        // Pivoting on the anchored edge keeps that edge fixed, so the container changes size
        // toward the open side.
        view.setPivotX(leftAnchored ? 0.0f : width);
        // A negative target makes scaleX fall below 1 when shrinking.
        float scaleXTarget = !grow ? -shrinkDistance : growDistance;
        float scaleXDelta = androidx.activity.h_2.X(scaleXTarget, 0.0f, interpolation, 0.0f);
        float scaleX = scaleXDelta + 1.0f;
        view.setScaleX(scaleX);
        // Linear in the interpolated progress: maxScaleY of 40 px on an 800 px view gives 0.05, so
        // at interpolation 0.5 scaleY is 0.975.
        float scaleY = 1.0f - ((scaleYDistance - 0.0f) * interpolation + 0.0f);
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                float pivotX;
                if (leftAnchored) {
                    // This is the distance from the child's left edge to the parent's right edge,
                    // so for a left-anchored container each child pivots on the far edge;
                    // otherwise -getLeft() puts the pivot on the parent's left edge.
                    pivotX = child.getWidth() + (width - child.getRight());
                } else {
                    pivotX = -child.getLeft();
                }
                child.setPivotX(pivotX);
                child.setPivotY(-child.getTop());
                // When growing, a parent delta of 0.1 gives parent scaleX 1.1 and child 0.9, so
                // the net is 0.99; when shrinking, children keep scaleX 1 and follow the parent.
                float childScaleX = grow ? 1.0f - scaleXDelta : 1.0f;
                // Chosen so that parent scaleY × child scaleY equals parent scaleX × child scaleX,
                // keeping each child's aspect ratio.
                float childScaleY = scaleY != 0 ? (scaleX / scaleY) * childScaleX : 1.0f;
                child.setScaleX(childScaleX);
                child.setScaleY(childScaleY);
            }
        }
    }
}
