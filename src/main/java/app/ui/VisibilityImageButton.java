/*
 * Routes every visibility change, including plain setVisibility, through setUserVisibility, which
 * records the value as user-set only when fromUser is true.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import threads.server.R;

/**
 * An {@link ImageButton} that remembers the visibility that was last set by the user.
 */
public abstract class VisibilityImageButton extends ImageButton {

    /**
     * Runs after the superclass constructor, so it takes the visibility the button has at that
     * point.
     */
    public int userSetVisibility = getVisibility();

    public VisibilityImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.floatingActionButtonStyle);
    }

    public final void setUserVisibility(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setUserVisibility(visibility, true);
    }
}
