// Stand-in for WorkManager's ListenableWorker.Result.Retry (shrunk name).
package p1;

public final class o_2 {
}
