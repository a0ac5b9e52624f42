package app.ui;

import android.text.TextWatcher;

/** Provides empty implementations of {@link TextWatcher#beforeTextChanged} and {@link TextWatcher#onTextChanged}. */
public abstract class TextWatcherAdapter implements TextWatcher {
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  /**
   * This is final and empty, so subclasses cannot react here and need only implement
   * afterTextChanged.
   */
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
