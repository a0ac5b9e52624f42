/*
 * Drives a back gesture by hand against a BackGestureHandler wrapping a FrameLayout used as a
 * bottom sheet. The callback is taken from the registrar after register, fed a start and a
 * full-progress event, then cancelled; the sheet must scale down and then return to scale 1, and
 * unregister must clear the stored callback.
 */
package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.backanim.BackCallbackRegistrar34;
import app.backanim.BackGestureHandler;

@RunWith(RobolectricTestRunner.class)
public class LibBackProgressTest {
    @Test
    public void backProgressShrinksTheSheetAndCancelResetsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout sheet = new FrameLayout(activity);
        View child = new View(activity);
        // The child gets its own size so its counter-scale can be checked apart from the sheet's.
        sheet.addView(child, 100, 50);
        activity.setContentView(sheet);
        // Idling runs layout, so the sheet has a width and height for the scale checks.
        shadowOf(Looper.getMainLooper()).idle();

        BackGestureHandler handler = new BackGestureHandler(new BottomSheetBehavior(sheet), sheet);
        // The registrar must be this type for its callback to be cast to OnBackAnimationCallback
        // below.
        assertTrue(handler.backRegistrar instanceof BackCallbackRegistrar34);
        handler.backRegistrar.register(handler.callback, sheet, false);
        OnBackAnimationCallback callback = (OnBackAnimationCallback) handler.backRegistrar.registeredCallback;

        // BackEvent takes touch x, touch y, progress and swipe edge; progress goes from 0 here to
        // 1 in the next event.
        callback.onBackStarted(new BackEvent(0f, 0f, 0f, BackEvent.EDGE_LEFT));
        callback.onBackProgressed(new BackEvent(0f, 0f, 1f, BackEvent.EDGE_LEFT));
        // At full progress the sheet loses 48dp of width and 24dp of height (density 1).
        assertEquals(1f - 48f / sheet.getWidth(), sheet.getScaleX(), 1e-4f);
        assertEquals(1f - 24f / sheet.getHeight(), sheet.getScaleY(), 1e-4f);
        // The pivot sits at the bottom edge, so the sheet shrinks toward its bottom.
        assertEquals(sheet.getHeight(), sheet.getPivotY(), 0f);
        // The child's vertical scale is the ratio of the sheet's scales, so on screen the child
        // ends up scaled by the sheet's horizontal factor in both directions.
        assertEquals(sheet.getScaleX() / sheet.getScaleY(), child.getScaleY(), 1e-4f);

        callback.onBackCancelled();
        // Cancelling animates back to rest; idling for a second lets that animation finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, sheet.getScaleX(), 0f);
        assertEquals(1f, sheet.getScaleY(), 0f);
        assertEquals(1f, child.getScaleY(), 0f);

        handler.backRegistrar.unregister(sheet);
        assertNull(handler.backRegistrar.registeredCallback);
    }
}
