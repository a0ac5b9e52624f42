// Stand-in for androidx.lifecycle.AndroidViewModel: a view model made for an Application.
package androidx.lifecycle;

import android.app.Application;

public class AndroidViewModel {
    /**
     * The application is dropped here, while AndroidX keeps it and returns it from getApplication.
     */
    public AndroidViewModel(Application application) {
    }
}
