// Stand-in for WorkManager's StartStopToken.
package runtime;

import app.work.database.WorkGenerationalId;

public final class WorkToken {
    public final WorkGenerationalId id;

    public WorkToken(WorkGenerationalId id) {
        this.id = id;
    }
}
