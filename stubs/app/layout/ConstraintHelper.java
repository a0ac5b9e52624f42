// Stands for constraint-layout's ConstraintHelper: a view that owns a helper widget of the layout solver.
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import widgets.Widget;

public abstract class ConstraintHelper extends View {
    public Widget helperWidget;

    public ConstraintHelper(Context context) {
        super(context);
        loadAttributes(null);
    }

    public void loadAttributes(AttributeSet attributeSet) {
    }

    /** Links helperWidget to the parent's layout params; there is no constraint layout container here. */
    public void refreshHelper() {
    }

    public void resolveConstraints(Widget widget, boolean isRtl) {
    }
}
