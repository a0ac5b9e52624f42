/*
 * Builds an alert dialog from MaterialAlertDialog under Theme_Library and checks that the window's
 * decor background is an InsetDrawable wrapping the builder's own background, with the insets,
 * fill color and corner size the theme gives.
 */
package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.InsetDrawable;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tasks.j_2;
import threads.server.R;
import ui.dialog.MaterialAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LibAlertDialogTest {
    @Test
    public void dialogGetsTheInsetSurfaceBackgroundWithTheThemeCornerRadius() {
        MaterialAlertDialog builder = new MaterialAlertDialog(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Library));
        builder.setMessage("Reset?");
        j_2 dialog = builder.a();

        InsetDrawable background = (InsetDrawable) dialog.getWindow().getDecorView().getBackground();
        assertSame(builder.background, background.getDrawable());
        Rect insets = new Rect();
        background.getPadding(insets);
        // Rect takes left, top, right, bottom: 24 on each side and 80 above and below.
        assertEquals(new Rect(24, 80, 24, 80), insets);
        assertEquals(0xFFFAFAFA, builder.background.g.fillColor.getDefaultColor());
        // An empty RectF is passed, so the 16 cannot come from a size relative to the bounds.
        assertEquals(16f, builder.background.g.a.topLeftCornerSize.getCornerSize(new RectF()), 0f);
    }
}
