/*
 * Observes AppEvent values and refreshes a header view before consuming the event. Mode 0 treats
 * the view as a TextView and fills it with the repository's status text. Any other mode treats it
 * as a SearchBar, fills it with the title from InitApplication and stores that same title in
 * AppRepository.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.search.SearchBar;

import events.AppEvent;
import app.viewmodel.EventConsumer;
import app.repository.AppRepository;

import threads.server.InitApplication;
import threads.server.MainActivity;

public final class SearchTextObserver implements Observer {
    public final int mode;
    public final MainActivity activity;
    public final View view;
    public final EventConsumer eventConsumer;

    /**
     * The view must match the mode, a TextView for 0 and a SearchBar otherwise, or onChanged fails
     * its cast.
     */
    public SearchTextObserver(MainActivity mainActivity, View view, EventConsumer eventConsumer, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.view = view;
        this.eventConsumer = eventConsumer;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0: {
                TextView textView = (TextView) view;
                AppEvent appEvent = (AppEvent) obj;
                // A null value is ignored. The event is consumed only after the text is set, so if
                // that step throws, the exception is swallowed and the event stays unconsumed.
                if (appEvent != null) {
                    try {
                        textView.setText(AppRepository.getInstance(mainActivity.getApplicationContext()).getStatusText(mainActivity.getApplicationContext()));
                        eventConsumer.consume(appEvent);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                SearchBar searchBar = (SearchBar) view;
                AppEvent appEvent = (AppEvent) obj;
                if (appEvent != null) {
                    try {
                        searchBar.setText(InitApplication.getTitle(mainActivity.getApplicationContext()));
                        eventConsumer.consume(appEvent);
                        // The title is read again from InitApplication rather than from the search
                        // bar, so the repository gets the stored title.
                        AppRepository.getInstance(mainActivity.getApplicationContext()).setTitle(InitApplication.getTitle(mainActivity.getApplicationContext()));
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
