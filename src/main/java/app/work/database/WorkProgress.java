package app.work.database;

/**
 * A WorkProgress row: the progress data of the work spec, as bytes.
 */
public final class WorkProgress {
    public final String workSpecId;
    public final byte[] progress;

    public WorkProgress(String workSpecId, byte[] progress) {
        this.workSpecId = workSpecId;
        // The array is kept as given, not copied, so the caller and this row share it.
        this.progress = progress;
    }
}
