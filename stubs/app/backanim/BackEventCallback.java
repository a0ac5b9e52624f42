// Stands for Material's MaterialBackHandler: receives the steps of a predictive back gesture.
package app.backanim;

import androidx.activity.BackEventCompat;

public interface BackEventCallback {
    void startBackProgress(BackEventCompat backEvent);

    void updateBackProgress(BackEventCompat backEvent);

    void handleBackInvoked();

    void cancelBackProgress();
}
