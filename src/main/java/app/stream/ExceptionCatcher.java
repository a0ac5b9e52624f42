package app.stream;

import app.tasks.TaskBase;

public final class ExceptionCatcher extends TaskBase {
    @Override
    public final boolean handleException(Throwable e) {
        return failWith(e);
    }

    // Public (it was protected in this final class), so code outside app.stream can create it.
    public ExceptionCatcher() {
        super(null, null);
    }
}
