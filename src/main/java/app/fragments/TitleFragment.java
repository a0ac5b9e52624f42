/*
 * Builds the title editor: a single-line EditText filled with the current title from
 * InitApplication. Save hands this fragment to MainDialogListener with kind 1, and cancel goes to
 * DismissListener.
 */
package app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.listeners.DismissListener;
import app.listeners.MainDialogListener;
import threads.server.InitApplication;
import threads.server.R;

/**
 * The dialog that edits the title; lastClickTime debounces its save button.
 */
public class TitleFragment extends DialogFragment {
    public long lastClickTime;
    /**
     * Set again each time the dialog is built; the save listener receives this fragment rather
     * than the view, so it reaches the text through this field.
     */
    public EditText titleEditText;

    @Override
    public Dialog onCreateDialog() {
        titleEditText = new EditText(requireContext());
        titleEditText.setSingleLine();
        titleEditText.setText(InitApplication.getTitle(requireContext()));
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.title).setView(titleEditText)
                .setPositiveButton(R.string.save, new MainDialogListener(1, this))
                .setNegativeButton(android.R.string.cancel, new DismissListener(1)).create();
    }
}
