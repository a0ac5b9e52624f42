// Stands for Material's BottomSheetBehavior: drives the sheet's back-progress shrink and hides it on back.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.activity.BackEventCompat;

import app.backanim.BackEventCallback;
import app.backanim.BottomSheetBackProgress;

public class BottomSheetBehavior implements BackEventCallback {
    public final BottomSheetBackProgress backProgress;

    public BottomSheetBehavior(View sheet) {
        backProgress = new BottomSheetBackProgress(sheet);
    }

    @Override
    public void startBackProgress(BackEventCompat backEvent) {
        backProgress.backEvent = backEvent;
    }

    @Override
    public void updateBackProgress(BackEventCompat backEvent) {
        backProgress.backEvent = backEvent;
        backProgress.applyProgress(backEvent.progress);
    }

    @Override
    public void handleBackInvoked() {
        backProgress.backEvent = null;
        // The sheet is hidden at once with GONE, whereas Material's behavior moves it to the
        // hidden state, or to collapsed when it is not hideable, animating the change on API 34
        // and up.
        backProgress.view.setVisibility(View.GONE);
    }

    @Override
    public void cancelBackProgress() {
        backProgress.backEvent = null;
        backProgress.createScaleAnimator().start();
    }
}
