/*
 * Builds the node's info dialog. The app name is the title, and the message has two lines: the
 * formatted version string and the repository's status text. The OK click goes to
 * MainDialogListener with kind 2 and this fragment.
 */
package app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import app.listeners.MainDialogListener;
import app.repository.AppRepository;
import threads.server.InitApplication;
import threads.server.R;

/**
 * The dialog that shows information about the node.
 */
public class InfoFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog() {
        // The status text is read once, when the dialog is built, from the count of the session's
        // addresses.
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.app_name)
                .setMessage(requireContext().getString(R.string.version, InitApplication.VERSION) + "\n"
                        + AppRepository.getInstance(requireContext()).getStatusText(requireContext()))
                .setPositiveButton(android.R.string.ok, new MainDialogListener(2, this)).create();
    }
}
