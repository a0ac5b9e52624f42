/*
 * Contract for work that reports whether it is ready and runs when polled.
 */
package app.scheduler;

public interface Pollable {
    void execute();
    boolean isReady();
}
