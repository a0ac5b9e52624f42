// Stand-in for androidx.work.OneTimeWorkRequest: the worker class to run once, with its input data.
package workapi;

import android.content.Context;
import android.os.Bundle;

public final class WorkRequest {
    public final Class<? extends Worker> workerClass;
    public final Bundle inputData;

    public WorkRequest(Class<? extends Worker> workerClass, Bundle inputData) {
        this.workerClass = workerClass;
        this.inputData = inputData;
    }

    public Worker create(Context context) {
        try {
            // This needs a public Context-only constructor, unlike WorkManager's factory, which
            // passes Context and WorkerParameters.
            Worker worker = workerClass.getConstructor(Context.class).newInstance(context);
            worker.inputData = inputData;
            return worker;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create worker " + workerClass.getName(), e);
        }
    }
}
