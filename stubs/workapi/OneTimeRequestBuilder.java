// Stand-in for androidx.work.OneTimeWorkRequest.Builder.
package workapi;

public final class OneTimeRequestBuilder {
    public final Class<? extends Worker> workerClass;

    public OneTimeRequestBuilder(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public WorkRequest build() {
        return new WorkRequest(workerClass);
    }
}
