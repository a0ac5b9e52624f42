package threads.server;

import android.app.Application;
import android.content.Context;

import app.repository.AppRepository;
import app.tasks.TaskRunnable;

public class InitApplication extends Application {
    public static final int VERSION = 1;

    /**
     * The node's configuration, handed to the repository at start: the app's settings (prefs
     * "LITE_KEY"), where the title is kept.
     */
    public static Object createConfig(Context context) {
        return context.getSharedPreferences("LITE_KEY", Context.MODE_PRIVATE);
    }

    /**
     * The stored title (prefs "LITE_KEY", key "TITLE_KEY"), empty when none is stored.
     */
    public static String getTitle(Context context) {
        return context.getSharedPreferences("LITE_KEY", Context.MODE_PRIVATE).getString("TITLE_KEY", "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new TaskRunnable(this, 15, AppRepository.getInstance(this)).run();
    }
}
