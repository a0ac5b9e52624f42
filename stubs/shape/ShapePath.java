// Stands for Material's ShapePath.PathOperation: one operation added to a path in local coordinates.
package shape;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class ShapePath {
    public final Matrix inverseMatrix = new Matrix();

    public abstract void applyToPath(Matrix transform, Path path);
}
