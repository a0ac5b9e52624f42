/*
 * Handles dialog button clicks for three targets, picked by mode. Mode 0 queues a reset job and
 * returns MainActivity to the root parent. Mode 1 saves the title typed into a TitleFragment and
 * announces it. Any other mode closes an InfoFragment.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;
import java.util.Objects;

import workapi.OneTimeRequestBuilder;
import workapi.UniqueWorkPolicy;

import workruntime.WorkScheduler;

import events.AppEvent;
import events.EventBus;
import app.fragments.InfoFragment;
import app.fragments.TitleFragment;

import threads.server.InitApplication;
import threads.server.MainActivity;
import threads.server.work.ResetWorker;

public final class MainDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public MainDialogListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                // The unique work name is ResetWorker's simple class name, so every reset click
                // enqueues under that same name with the REPLACE policy.
                WorkScheduler.getInstance(mainActivity.getApplicationContext()).enqueueUniqueWork(ResetWorker.class.getSimpleName(), UniqueWorkPolicy.REPLACE, Collections.singletonList(new OneTimeRequestBuilder(ResetWorker.class).build()));
                mainActivity.stateModel.setParentId(0L);
                dialogInterface.dismiss();
                return;
            case 1:
                TitleFragment titleFragment = (TitleFragment) target;
                // ignore repeated clicks within 500 ms
                if (SystemClock.elapsedRealtime() - titleFragment.lastClickTime >= 500) {
                    // Example: with lastClickTime at 10000 ms, a click at 10300 is ignored because
                    // 300 < 500, while a click at 10600 passes and stores 10600 for the next
                    // check.
                    titleFragment.lastClickTime = SystemClock.elapsedRealtime();
                    try {
                        // Hiding the keyboard is best effort; any failure is swallowed so the
                        // title is still saved.
                        InputMethodManager inputMethodManager = (InputMethodManager) titleFragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(titleFragment.titleEditText.getWindowToken(), 0);
                        }
                    } catch (Throwable ignored) {
                    }
                    Editable editable = titleFragment.titleEditText.getText();
                    // This check throws outside any try, so a null text ends the click with an
                    // exception.
                    Objects.requireNonNull(editable);
                    String newTitle = editable.toString();
                    String currentTitle = InitApplication.getTitle(titleFragment.requireContext());
                    // Only a changed title is written to the LITE_KEY preferences under TITLE_KEY
                    // and followed by a TITLE event with empty content; an unchanged title does
                    // nothing more.
                    if (!Objects.equals(newTitle, currentTitle)) {
                        SharedPreferences.Editor edit = titleFragment.requireContext().getSharedPreferences("LITE_KEY", Context.MODE_PRIVATE).edit();
                        edit.putString("TITLE_KEY", newTitle);
                        edit.apply();
                        EventBus eventBus = EventBus.getInstance(titleFragment.requireContext());
                        eventBus.post(new AppEvent("TITLE", ""));
                        return;
                    }
                    return;
                }
                return;
            default:
                InfoFragment infoFragment = (InfoFragment) target;
                infoFragment.dismiss();
                return;
        }
    }
}
