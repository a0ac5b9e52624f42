// Stand-in for WorkManager's StartStopToken.
package runtime;

import app.work.database.WorkGenerationalId;

public final class WorkToken {
    /**
     * The id is dropped, whereas WorkManager's token keeps it.
     */
    public WorkToken(WorkGenerationalId id) {
    }
}
