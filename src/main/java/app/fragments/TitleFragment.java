package app.fragments;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog that edits the title; lastClickTime debounces its save button.
 */
public class TitleFragment extends DialogFragment {
    public long lastClickTime;
    public EditText titleEditText;
}
