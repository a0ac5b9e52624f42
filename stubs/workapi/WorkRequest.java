// Stand-in for androidx.work.OneTimeWorkRequest: the worker class to run once.
package workapi;

import android.content.Context;

public final class WorkRequest {
    public final Class<? extends Worker> workerClass;

    public WorkRequest(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public Worker create(Context context) {
        try {
            return workerClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create worker " + workerClass.getName(), e);
        }
    }
}
