/*
 * Copies a fixed text to the system clipboard when a dialog button is pressed, labelling the clip
 * with the multiaddrs string. The mode says what the target holds: 0 for a MainActivity, any other
 * value for a FilesFragment, from which the clipboard service and the label are taken.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import threads.server.MainActivity;
import threads.server.R;
import threads.server.fragments.FilesFragment;

public final class ClipboardCopyListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final String text;

    public ClipboardCopyListener(int mode, Object target, String text) {
        this.mode = mode;
        this.target = target;
        this.text = text;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                // A target of the wrong type for its mode fails here with a ClassCastException, as
                // the cast in the other branch would.
                MainActivity mainActivity = (MainActivity) target;
                ((ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(mainActivity.getString(R.string.multiaddrs), text));
                return;
            default:
                FilesFragment filesFragment = (FilesFragment) target;
                ((ClipboardManager) filesFragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(filesFragment.getString(R.string.multiaddrs), text));
                return;
        }
    }
}
