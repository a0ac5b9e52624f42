/*
 * Adapts platform back-animation events to a BackEventCallback, wrapping each BackEvent in
 * BackEventCompat. Start, progress and cancel are dropped when the owner's registeredCallback is
 * null.
 */
package app.backanim;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

public final class ForwardingBackCallback implements OnBackAnimationCallback {
    public final BackEventCallback callback;
    public final BackCallbackRegistrar34 owner;

    public ForwardingBackCallback(BackCallbackRegistrar34 owner, BackEventCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onBackCancelled() {
        if (owner.registeredCallback == null) return;
        callback.cancelBackProgress();
    }

    /**
     * Unlike the other three events this has no null check, so invocation is forwarded whether or
     * not a callback is still registered.
     */
    public final void onBackInvoked() {
        callback.handleBackInvoked();
    }

    public final void onBackProgressed(BackEvent backEvent) {
        if (owner.registeredCallback == null) return;
        callback.updateBackProgress(new BackEventCompat(backEvent));
    }

    public final void onBackStarted(BackEvent backEvent) {
        if (owner.registeredCallback == null) return;
        callback.startBackProgress(new BackEventCompat(backEvent));
    }
}
