package app.work.database;

/**
 * Something a running operation asks whether it should stop.
 */
public interface Cancellable {
    /**
     * Running work polls this repeatedly, so it should answer quickly.
     */
    boolean isCancelled();
}
