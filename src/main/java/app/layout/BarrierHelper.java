/*
 * A layout helper that holds a Barrier widget. It fills the barrier's type, gone-widget flag and
 * margin from XML attributes. When constraints are resolved, it maps the stored type to a resolved
 * one.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import widgets.Barrier;
import widgets.Widget;

public final class BarrierHelper extends ConstraintHelper {
    /**
     * Created in loadAttributes; the accessors that read or write its fields depend on that call
     * having run.
     */
    public Barrier barrier;
    public int resolvedType;
    public int type;

    public BarrierHelper(Context context) {
        super(context);
        // Hidden as GONE, so the helper itself takes no space.
        setVisibility(View.GONE);
    }

    @Override
    public final void loadAttributes(AttributeSet attributeSet) {
        super.loadAttributes(attributeSet);
        this.barrier = new Barrier();
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, Styleable.LAYOUT);
            int indexCount = attributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = attributes.getIndex(i);
                // Attribute 26 only records the type; resolvedType is derived from it later in
                // resolveConstraints.
                if (index == 26) {
                    setType(attributes.getInt(index, 0));
                } else if (index == 25) {
                    this.barrier.allowsGoneWidget = attributes.getBoolean(index, true);
                } else if (index == 27) {
                    this.barrier.margin = attributes.getDimensionPixelSize(index, 0);
                }
            }
            attributes.recycle();
        }
        // helperWidget is assigned after parsing, so refreshHelper sees the configured barrier.
        this.helperWidget = this.barrier;
        refreshHelper();
    }

    public boolean getAllowsGoneWidget() {
        return this.barrier.allowsGoneWidget;
    }

    public int getMargin() {
        return this.barrier.margin;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public final void resolveConstraints(Widget constraintWidget, boolean mirrored) {
        // Types 5 and 6 swap with direction: unmirrored, 5 gives 0 and 6 gives 1; mirrored, 5
        // gives 1 and 6 gives 0; every other type passes through unchanged.
        int currentType = this.type;
        this.resolvedType = currentType;
        if (mirrored) {
            if (currentType == 5) {
                this.resolvedType = 1;
            } else if (currentType == 6) {
                this.resolvedType = 0;
            }
        } else {
            if (currentType == 5) {
                this.resolvedType = 0;
            } else if (currentType == 6) {
                this.resolvedType = 1;
            }
        }
        // Only a Barrier widget receives the resolved type; any other widget is left as it is.
        if (constraintWidget instanceof Barrier) {
            ((Barrier) constraintWidget).barrierType = this.resolvedType;
        }
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.barrier.allowsGoneWidget = allowsGoneWidget;
    }

    public void setDpMargin(int dpMargin) {
        // Converts dp to pixels, rounding half up: 3 dp at density 1.5 is 4.5, and adding 0.5
        // gives 5.
        this.barrier.margin = (int) ((((float) dpMargin) * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public void setMargin(int margin) {
        this.barrier.margin = margin;
    }

    public void setType(int type) {
        // Only stores the value; the barrier gets it at the next resolveConstraints.
        this.type = type;
    }
}
