// Stand-in for androidx.activity.result.ActivityResultCallback: receives the result of a launched activity or permission request.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
