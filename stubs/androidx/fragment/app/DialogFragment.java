// Stand-in for androidx.fragment.app.DialogFragment: a fragment that shows the Dialog of onCreateDialog.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;

public class DialogFragment extends Fragment {
    public Dialog dialog;

    public Dialog onCreateDialog() {
        return new Dialog(requireContext());
    }

    public void show(Activity activity) {
        onAttach(activity);
        dialog = onCreateDialog();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
