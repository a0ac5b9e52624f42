// Stand-in for Material's ShapeAppearanceModel: the corner sizes and (rounded) corner treatments of a shape; f is withCornerSize.
package shape;

import corner.CornerTreatment;

public class ShapeAppearanceModel {
    public final CornerSize topLeftCornerSize, topRightCornerSize, bottomRightCornerSize, bottomLeftCornerSize;
    public final CornerTreatment topLeftCorner = new CornerTreatment(), topRightCorner = new CornerTreatment(),
            bottomRightCorner = new CornerTreatment(), bottomLeftCorner = new CornerTreatment();

    public ShapeAppearanceModel(CornerSize topLeft, CornerSize topRight, CornerSize bottomRight, CornerSize bottomLeft) {
        topLeftCornerSize = topLeft;
        topRightCornerSize = topRight;
        bottomRightCornerSize = bottomRight;
        bottomLeftCornerSize = bottomLeft;
    }

    /**
     * Keeps none of this model's corner treatments, unlike Material's withCornerSize, which copies
     * the model and sets only the sizes.
     */
    public ShapeAppearanceModel f(float cornerSize) {
        CornerSize size = bounds -> cornerSize;
        return new ShapeAppearanceModel(size, size, size, size);
    }
}
