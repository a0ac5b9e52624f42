/*
 * Appends an elliptical arc, defined in local coordinates, to a path that is held in transformed
 * coordinates.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * This ShapePath class defines its elements by the parameters used by {@link
 * Path#arcTo(RectF, float, float, boolean)}.
 */
public final class ArcShapePath extends ShapePath {

  public static final RectF rectF = new RectF();

  public float left;
  public float top;
  public float right;
  public float bottom;
  public float startAngle;
  public float sweepAngle;

  public ArcShapePath(float left, float top, float right, float bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  public final void applyToPath(Matrix transform, Path path) {
    // The inverse moves the path back into local space, the arc is added there, and the path is
    // moved forward again, so the arc ends up transformed like the rest of the path. The shared
    // static rect is overwritten on each call.
    Matrix inverse = this.inverseMatrix;
    transform.invert(inverse);
    path.transform(inverse);
    rectF.set(left, top, right, bottom);
    path.arcTo(rectF, startAngle, sweepAngle, false);
    path.transform(transform);
  }
}
