// Stand-in for Material's ExtendedFloatingActionButton.Size (sizing.Size is another name for it).
package material;

import android.view.ViewGroup;

public interface FabSize {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
