// Stands for a kotlinx job base (JobSupport-like): fails at most once; subclasses decide what an uncaught exception does.
package app.tasks;

public abstract class TaskBase {
    public Throwable failure;

    protected TaskBase(Object context, Object parent) {
    }

    public boolean handleException(Throwable exception) {
        return false;
    }

    public boolean failWith(Throwable exception) {
        if (failure != null) return false;
        failure = exception;
        return true;
    }
}
