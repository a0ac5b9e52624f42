// Stands for a shrunk AndroidX/Material lambda class: an OnBackInvokedCallback that calls handleBackInvoked.
package androidx.activity;

import android.window.OnBackInvokedCallback;

import app.backanim.BackEventCallback;

public final class u_2 implements OnBackInvokedCallback {
    public final BackEventCallback handler;

    public u_2(int kind, BackEventCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onBackInvoked() {
        handler.handleBackInvoked();
    }
}
