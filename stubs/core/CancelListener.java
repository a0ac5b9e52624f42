// Stand-in for androidx.core's CancellationSignal.OnCancelListener.
package core;

public interface CancelListener {
    void onCancel();
}
