package threads.server.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The foreground service that runs the node; started with the action "ACTION_START_SERVICE".
 */
public class DaemonService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "ACTION_START_SERVICE".equals(intent.getAction())) {
            throw new UnsupportedOperationException("Running the node is a later job");
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
