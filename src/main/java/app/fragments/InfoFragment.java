package app.fragments;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog that shows information about the node.
 */
public class InfoFragment extends DialogFragment {
}
