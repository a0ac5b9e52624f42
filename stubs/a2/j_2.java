// Stand-in for androidx.work's SettableFuture (shrunk name): g holds the value, an a_2 when cancelled, or an ExecutionException.
package a2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import q3.a_2;

public class j_2 implements a_2 {
    public volatile Object g;
    public final CountDownLatch done = new CountDownLatch(1);
    public final List<Runnable> listeners = new ArrayList<>();

    /** set */
    public boolean i(Object value) {
        return complete(value);
    }

    /** setFuture: completes like the given future once it is done */
    public boolean k(a_2 future) {
        // Unlike AbstractFuture, a pending source does not block later set or cancel, and
        // cancelling leaves it running.
        if (isDone()) {
            return false;
        }
        future.addListener(() -> {
            try {
                complete(future.get());
            } catch (CancellationException e) {
                cancel(false);
            } catch (ExecutionException e) {
                complete(e);
            } catch (InterruptedException e) {
                complete(new ExecutionException(e));
            }
        }, Runnable::run);
        return true;
    }

    public synchronized boolean complete(Object value) {
        if (isDone()) {
            return false;
        }
        g = value;
        done.countDown();
        // Listeners run under this object's lock; AbstractFuture runs them holding none.
        listeners.forEach(Runnable::run);
        return true;
    }

    @Override
    public synchronized void addListener(Runnable listener, Executor executor) {
        Runnable posted = () -> executor.execute(listener);
        if (isDone()) {
            posted.run();
        } else {
            listeners.add(posted);
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new a2.a_2());
    }

    @Override
    public boolean isCancelled() {
        return g instanceof a2.a_2;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    public Object result() throws ExecutionException {
        Object value = g;
        if (value instanceof a2.a_2) {
            throw new CancellationException("Task was cancelled.");
        }
        if (value instanceof ExecutionException) {
            throw (ExecutionException) value;
        }
        return value;
    }
}
