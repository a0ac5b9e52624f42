// Stand-in for androidx.lifecycle.AndroidViewModel: a view model that knows its Application.
package androidx.lifecycle;

import android.app.Application;

public class AndroidViewModel {
    public final Application application;

    public AndroidViewModel(Application application) {
        this.application = application;
    }
}
