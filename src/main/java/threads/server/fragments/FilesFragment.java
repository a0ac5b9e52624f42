package threads.server.fragments;

import androidx.fragment.app.Fragment;

import mode.ModeHandle;

import selection.SelectionTracker;

/**
 * The list of files of the current folder.
 */
public class FilesFragment extends Fragment {
    public final SelectionTracker selection = new SelectionTracker();
    public ModeHandle actionMode;
}
