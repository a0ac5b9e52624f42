/*
 * Forwards touches on the dialog's decor view that land outside the inset content area to
 * Dialog.onTouchEvent, rewriting the action so the dialog treats them as outside touches. Touches
 * inside are left to normal dispatch.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;

    /**
     * Only the left and top margins are kept; the right and bottom edges come from the content's
     * width and height.
     */
    public final int left;

    public final int top;

    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect margins) {
        this.dialog = dialog;
        this.left = margins.left;
        this.top = margins.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        // Example: content at left 0 with width 300 and a 24 px margin gives a horizontal range of
        // 24 to 324.
        int cleft = content.getLeft() + left;
        int cright = cleft + content.getWidth();
        int ctop = top + content.getTop();
        int cbottom = ctop + content.getHeight();
        // check bounds
        RectF rectF = new RectF(cleft, ctop, cright, cbottom);
        if (rectF.contains(event.getX(), event.getY())) {
            return false;
        }

        MotionEvent outsideEvent = MotionEvent.obtain(event);
        // Only ACTION_UP becomes ACTION_OUTSIDE; other actions keep their own value until the
        // pre-API-28 rewrite below.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Before API 28, report a down event just outside the window bounds
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        v.performClick();

        return dialog.onTouchEvent(outsideEvent);
    }
}
