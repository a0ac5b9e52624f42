// Stands for Material's ShapePath.ShadowCompatOperation: one piece of a shape's compat shadow.
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import shadow.ShadowRenderer;

public abstract class ShapeNode {
    public abstract void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
}
