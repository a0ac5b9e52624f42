package app.work.database;

/**
 * Selects the Bounds constructor that copies the neutral point (runtime.Checks.sharedBounds).
 */
public final class BoundsTemplate {
}
