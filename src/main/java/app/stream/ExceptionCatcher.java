package app.stream;

import app.tasks.TaskBase;

/**
 * TaskBase built with two null arguments whose exception handler passes every Throwable to
 * failWith.
 */
public final class ExceptionCatcher extends TaskBase {
    @Override
    public final boolean handleException(Throwable e) {
        return failWith(e);
    }

    public ExceptionCatcher() {
        super(null, null);
    }
}
