package threads.server.work;

import android.content.Context;

import app.store.BlockStore;
import app.store.PageStore;
import files.FileStorage;
import workapi.Worker;

/**
 * Clears the stores of the application: the files, the blocks and the pages.
 */
public class ResetWorker extends Worker {
    public ResetWorker(Context context) {
        super(context);
    }

    @Override
    public void doWork() {
        // Runs in order: files, blocks, pages; an exception leaves the stores after it as they
        // were.
        FileStorage.getInstance(context).database.d();
        BlockStore.getInstance(context).database.d();
        PageStore.getInstance(context).database.d();
    }
}
