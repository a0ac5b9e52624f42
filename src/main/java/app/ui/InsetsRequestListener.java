package app.ui;

import android.view.View;

import core.ViewCompat;
import core.ViewCompatApi20;

import java.util.WeakHashMap;

/**
 * One-shot listener that requests insets once the view is attached.
 */
public final class InsetsRequestListener implements View.OnAttachStateChangeListener {
  @Override
  public void onViewAttachedToWindow(View v) {
    // Removed first, so insets are requested only on the first attach.
    v.removeOnAttachStateChangeListener(this);
    WeakHashMap animatorMap = ViewCompat.animatorMap;
    ViewCompatApi20.requestApplyInsets(v);
  }

  @Override
  public void onViewDetachedFromWindow(View v) {}
}
