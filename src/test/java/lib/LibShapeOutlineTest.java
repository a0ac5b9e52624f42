/*
 * Builds an outline path for a 100 by 50 rectangle at (10, 20) and checks its bounds, the shape of
 * its top-left corner, and that building fills the state's corner and edge nodes.
 */
package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import drawable.ShapeDrawableState;
import shape.ShapeAppearanceModel;
import shape.ShapeOutlineBuilder;

@RunWith(RobolectricTestRunner.class)
public class LibShapeOutlineTest {
    @Test
    public void roundedOutlineFillsItsBoundsAndCutsTheCorners() {
        ShapeAppearanceModel model = new ShapeAppearanceModel(null, null, null, null).f(10f);
        ShapeDrawableState state = new ShapeDrawableState(model);
        Path outline = new Path();
        new ShapeOutlineBuilder().buildOutline(model, 1f, new RectF(10, 20, 110, 70), state, outline);

        RectF bounds = new RectF();
        outline.computeBounds(bounds, true);
        assertEquals(10f, bounds.left, 1e-3f);
        assertEquals(20f, bounds.top, 1e-3f);
        assertEquals(110f, bounds.right, 1e-3f);
        assertEquals(70f, bounds.bottom, 1e-3f);

        // Every outline point near a corner lies on its arc, none on the square corner.
        float[] points = outline.approximate(0.1f);
        boolean arcMiddle = false;
        for (int i = 0; i < points.length; i += 3) {
            float x = points[i + 1], y = points[i + 2];
            // Points in the 10 by 10 box at the top-left corner must lie 10 from (20, 30), the
            // arc's center.
            if (x < 20 && y < 30) {
                assertEquals(10f, Math.hypot(x - 20, y - 30), 0.1f);
                // x - y + 10 is zero on the diagonal through the center; for example (12.93,
                // 22.93) lies on it at distance 10, so some point must land near the middle of the
                // arc.
                arcMiddle |= Math.abs(x - y + 10) < 1f;
            }
        }
        assertTrue(arcMiddle);
        for (int i = 0; i < 4; i++) {
            assertNotNull(state.pathState.cornerNodes[i]);
            assertNotNull(state.pathState.edgeNodes[i]);
        }
    }
}
