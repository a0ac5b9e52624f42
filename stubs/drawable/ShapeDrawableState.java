// Stand-in for Material's MaterialShapeDrawable.MaterialShapeDrawableState: a is the shape model, pathState the compat-shadow nodes.
package drawable;

import android.content.res.ColorStateList;

import shape.ShapeAppearanceModel;
import shape.ShapePathState;

public class ShapeDrawableState {
    public ShapeAppearanceModel a;
    public ColorStateList fillColor;
    public final ShapePathState pathState = new ShapePathState();

    public ShapeDrawableState(ShapeAppearanceModel a) {
        this.a = a;
    }
}
