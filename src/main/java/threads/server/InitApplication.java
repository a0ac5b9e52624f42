package threads.server;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyPair;

import app.repository.AppRepository;
import app.tasks.TaskRunnable;
import crypto.PublicKeyUtils;

public class InitApplication extends Application {
    public static final int VERSION = 1;

    /**
     * The node's configuration, handed to the repository at start: its key pair, kept in the
     * app's settings (prefs "LITE_KEY", key "KEYS_KEY") so that its peer id stays the same.
     */
    public static Object createConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("LITE_KEY", Context.MODE_PRIVATE);
        try {
            // Reusing the stored key keeps the peer id across restarts; only the first run, with
            // nothing stored, generates one.
            String stored = prefs.getString("KEYS_KEY", null);
            if (stored != null) {
                return PublicKeyUtils.unmarshalPrivateKey(Base64.decode(stored, Base64.NO_WRAP));
            }
            KeyPair keys = PublicKeyUtils.generateKeyPair();
            // apply writes in the background; NO_WRAP keeps the stored Base64 on a single line.
            prefs.edit().putString("KEYS_KEY", Base64.encodeToString(
                    PublicKeyUtils.marshalPrivateKey(keys).toByteArray(), Base64.NO_WRAP)).apply();
            return keys;
        } catch (Exception exception) {
            // Any failure to read, decode or generate the key is rethrown unchecked to the caller.
            throw new IllegalStateException(exception);
        }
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
        // Runs synchronously inside Application.onCreate, so it completes before any activity is
        // created.
        new TaskRunnable(this, 15, AppRepository.getInstance(this)).run();
    }
}
