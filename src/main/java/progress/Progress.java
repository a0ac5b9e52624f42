package progress;

import core.ProgressListener;

/**
 * A ProgressListener that always reports and takes the percent through setProgress.
 */
public interface Progress extends ProgressListener {
    void setProgress(int percent);

    @Override
    default void onProgress(int percent) {
        setProgress(percent);
    }

    @Override
    default boolean isReporting() {
        // Always true, so a caller that checks this never skips computing a percent for this
        // listener.
        return true;
    }
}
