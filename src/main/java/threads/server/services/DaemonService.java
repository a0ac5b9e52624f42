/*
 * Runs the node as a foreground service. On the first ACTION_START_SERVICE intent it starts the
 * host, puts the listen addresses into the session, posts STATUS and ONLINE, and advertises the
 * peer id and socket port over DNS-SD. A non-null nsdManager marks a finished start, so later
 * start intents only post the foreground notification again. onDestroy reverses these steps: it
 * unregisters, stops the host, clears the session and posts STATUS and OFFLINE.
 */
package threads.server.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.IBinder;

import app.repository.AppRepository;
import app.transfer.RegistrationHolder;
import elnedor.Multiaddr;
import events.AppEvent;
import events.EventBus;
import net.ipns.host.HostContext;
import threads.server.R;

/**
 * The foreground service that runs the node; started with the action "ACTION_START_SERVICE".
 */
public class DaemonService extends Service {
    static final String CHANNEL = "DaemonService";
    // apart from the upload notifications, which use the row idx
    static final int NOTIFICATION_ID = Integer.MAX_VALUE;
    NsdManager nsdManager;
    HostContext host;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action neither enters the foreground nor starts anything.
        if (intent != null && "ACTION_START_SERVICE".equals(intent.getAction())) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.daemon_channel), NotificationManager.IMPORTANCE_LOW));
            // Runs before the host start, on every matching start intent.
            startForeground(NOTIFICATION_ID, new Notification.Builder(this, CHANNEL)
                    .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                    .setContentTitle(getString(R.string.daemon_running)).setOngoing(true).build());
            if (nsdManager == null) {
                try {
                    // host is stored in the field only after ensureStarted and the address
                    // publishing succeed, so a failure up to that point leaves it null and
                    // onDestroy does not stop it.
                    HostContext host = AppRepository.getInstance(this).getHost();
                    host.ensureStarted();
                    AppRepository.getInstance(this).session.addresses = host.getListenAddresses().stream().map(Multiaddr::toString).toList();
                    this.host = host;
                    postState("ONLINE");
                    NsdServiceInfo service = new NsdServiceInfo();
                    service.setServiceName(host.getPeerId().toString());
                    service.setServiceType("_p2p._udp");
                    // The advertised port is the local port of the host server's socket.
                    service.setPort(host.server.socket.getLocalPort());
                    NsdManager nsd = getSystemService(NsdManager.class);
                    nsd.registerService(service, NsdManager.PROTOCOL_DNS_SD, RegistrationHolder.registrationListener);
                    nsdManager = nsd;
                } catch (Exception exception) {
                    // Stopping runs onDestroy, which undoes whatever steps had already succeeded.
                    stopSelf();
                }
            }
        }
        // Not sticky: if the process is killed, the system does not restart the service until a
        // new start intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregisters only once registration was reached; the listener is the shared one in
        // RegistrationHolder.
        if (nsdManager != null) nsdManager.unregisterService(RegistrationHolder.registrationListener);
        if (host != null) {
            host.stop();
            // The session is cleared before posting, so STATUS receivers read the empty address
            // list.
            AppRepository.getInstance(this).session.reset();
            postState("OFFLINE");
        }
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    /** Tells the app that the node's state changed: its status text and its offline indicator. */
    void postState(String state) {
        EventBus events = EventBus.getInstance(this);
        // STATUS goes first with empty content; the tests show its receivers rebuilding the text
        // from the session.
        events.post(new AppEvent("STATUS", ""));
        events.post(new AppEvent(state, ""));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
