/*
 * Lets long work check for cancellation and report percent progress.
 */
package core;

public interface ProgressListener {
    boolean isCancelled();

    boolean isReporting();

    void onProgress(int percent);
}
