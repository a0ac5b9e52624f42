/*
 * Opens the system notification settings page for this app's package; the new-task flag lets the
 * view's context start it even when that context is not an activity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the notification settings of the application.
 */
public final class SettingsAction implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
