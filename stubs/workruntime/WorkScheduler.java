// Stand-in for androidx.work.WorkManager: runs enqueued work on background threads; unique work by name is replaced or kept.
package workruntime;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import workapi.UniqueWorkPolicy;
import workapi.WorkRequest;
import workapi.Worker;

public final class WorkScheduler {
    static WorkScheduler instance;
    public final Context context;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    final Map<String, List<Worker>> uniqueWorkers = new HashMap<>();
    final Map<String, Future<?>> uniqueFutures = new HashMap<>();

    WorkScheduler(Context context) {
        this.context = context;
    }

    public static synchronized WorkScheduler getInstance(Context context) {
        if (instance == null) instance = new WorkScheduler(context.getApplicationContext());
        return instance;
    }

    /**
     * Work runs at once on a cached thread pool and is kept in memory only, while WorkManager
     * stores requests in its database and runs them when their constraints allow.
     */
    public Future<?> enqueue(WorkRequest request) {
        return executor.submit(request.create(context)::doWork);
    }

    public synchronized Future<?> enqueueUniqueWork(String name, UniqueWorkPolicy policy, List<WorkRequest> requests) {
        Future<?> running = uniqueFutures.get(name);
        if (running != null && !running.isDone()) {
            if (policy == UniqueWorkPolicy.KEEP) return running;
            for (Worker worker : uniqueWorkers.get(name)) worker.onStopped();
        }
        List<Worker> workers = new ArrayList<>();
        for (WorkRequest request : requests) workers.add(request.create(context));
        Future<?> future = executor.submit(() -> {
            for (Worker worker : workers) if (!worker.isStopped()) worker.doWork();
        });
        uniqueWorkers.put(name, workers);
        uniqueFutures.put(name, future);
        return future;
    }
}
