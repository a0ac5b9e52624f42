// Stand-in for androidx.work.OneTimeWorkRequest.Builder.
package workapi;

import android.os.Bundle;

public final class OneTimeRequestBuilder {
    public final Class<? extends Worker> workerClass;
    Bundle inputData = Bundle.EMPTY;

    public OneTimeRequestBuilder(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public OneTimeRequestBuilder setInputData(Bundle inputData) {
        this.inputData = inputData;
        return this;
    }

    public WorkRequest build() {
        return new WorkRequest(workerClass, inputData);
    }
}
