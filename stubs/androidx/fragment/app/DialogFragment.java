// Stand-in for androidx.fragment.app.DialogFragment: a fragment that shows a Dialog; N(allowStateLoss, fromOnDismiss) dismisses it.
package androidx.fragment.app;

import android.app.Dialog;

public class DialogFragment extends Fragment {
    public Dialog dialog;

    public void N(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dialog != null && !fromOnDismiss) dialog.dismiss();
    }
}
