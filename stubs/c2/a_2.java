// Stand-in for WorkManager's ConstraintTrackingWorker log tag holder (shrunk name).
package c2;

public final class a_2 {
    public static final String a = "WM-ConstraintTrkngWrkr";
}
