package threads.server;

import android.app.Application;
import android.content.Context;

public class InitApplication extends Application {
    public static final int VERSION = 1;

    /**
     * The node's configuration, handed to the repository at start.
     */
    public static Object createConfig(Context context) {
        throw new UnsupportedOperationException("The node configuration comes with the node (later job)");
    }

    /**
     * The stored title (prefs "LITE_KEY", key "TITLE_KEY"), empty when none is stored.
     */
    public static String getTitle(Context context) {
        return context.getSharedPreferences("LITE_KEY", Context.MODE_PRIVATE).getString("TITLE_KEY", "");
    }
}
