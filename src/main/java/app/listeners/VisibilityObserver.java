/*
 * Observes AppEvent values, sets the visibility of a MaterialTextView and then hands the event to
 * the EventConsumer. A null value is ignored in both modes.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.textview.MaterialTextView;

import events.AppEvent;
import app.viewmodel.EventConsumer;

/**
 * Mode 0 shows the view on each event and any other mode hides it.
 */
public final class VisibilityObserver implements Observer {
    public final int mode;
    public final MaterialTextView textView;
    public final EventConsumer eventConsumer;

    /**
     * The mode is fixed at construction, so one observer instance either always shows or always
     * hides.
     */
    public VisibilityObserver(MaterialTextView materialTextView, EventConsumer eventConsumer, int mode) {
        this.mode = mode;
        this.textView = materialTextView;
        this.eventConsumer = eventConsumer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        View view = this.textView;
        switch (mode) {
            case 0: {
                AppEvent appEvent = (AppEvent) obj;
                if (appEvent != null) {
                    try {
                        // Visibility is set before consume, so if setting it throws, the exception
                        // is swallowed and the event is never consumed.
                        view.setVisibility(View.VISIBLE);
                        eventConsumer.consume(appEvent);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            }
            default: {
                AppEvent appEvent = (AppEvent) obj;
                if (appEvent != null) {
                    try {
                        // GONE, not INVISIBLE, so the hidden view takes no layout space.
                        view.setVisibility(View.GONE);
                        eventConsumer.consume(appEvent);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            }
        }
    }
}
