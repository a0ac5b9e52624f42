/*
 * Asks for insets to be applied when the view attaches, then unregisters itself so this happens
 * only once.
 */
package app.ui;

import android.view.View;

import core.ViewCompatApi20;

public final class InsetsRequestListener implements View.OnAttachStateChangeListener {
  @Override
  public void onViewAttachedToWindow(View v) {
    v.removeOnAttachStateChangeListener(this);
    ViewCompatApi20.requestApplyInsets(v);
  }

  @Override
  public void onViewDetachedFromWindow(View v) {}
}
