// Stand-in for Material's CornerSize: the size of one corner for given bounds.
package shape;

import android.graphics.RectF;

public interface CornerSize {
    float getCornerSize(RectF bounds);
}
