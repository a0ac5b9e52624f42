/*
 * Builds MainActivity through its full Robolectric lifecycle, then lets background work settle on
 * the main looper before reading anything. It gathers the TextViews under the decor view through
 * MainActivityTest.collect, prints them, and renders the same decor view into a bitmap saved as
 * PNG.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import threads.server.MainActivity;

/**
 * Starts the program: MainActivity under Robolectric, printing the texts it shows and writing
 * what it shows to target/main-activity.png. Run with {@code mvn -B -q test -Dtest=StartMainActivity}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainActivity {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fifty rounds of a 10 ms sleep followed by idle give about half a second of wall time, so
        // work posted back from other threads can still arrive; a single idle runs only what is
        // already queued.
        for (int tries = 0; tries < 50; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        List<TextView> texts = new ArrayList<>();
        MainActivityTest.collect(root, texts);
        System.out.println("MainActivity shows:");
        // An empty TextView is printed as its hint in parentheses, so empty input fields still
        // show up.
        for (TextView text : texts) System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        // createBitmap rejects a zero width or height, so this needs the decor view to have been
        // laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-activity.png");
        // FileOutputStream fails if the target directory does not exist yet.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
